/*
 * Single-method callbacks: one consumes a value, the other transforms it.
 */
package rxfunctions

interface ValueConsumer {
    fun accept(o: Any?)
}

interface ValueFunction {
    fun apply(o: Any?): Any?
}
