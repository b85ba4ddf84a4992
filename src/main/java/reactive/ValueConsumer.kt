/*
 * A callback that receives one value, possibly null, per call.
 */
package reactive

interface ValueConsumer {
    fun accept(value: Any?)
}
