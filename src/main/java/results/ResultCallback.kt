/*
 * A callback that receives one non-null result per call.
 */
package results

interface ResultCallback {
    fun onResult(result: Any)
}
