/*
 * A one-method contract that maps a nullable value to another.
 */
package mapping

interface Mapper {
    fun apply(obj: Any?): Any?
}
