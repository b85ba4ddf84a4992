/*
 * Maps one value to another through apply; both may be null.
 */
package functional

interface Transformer {
    fun apply(task: Any?): Any?
}
