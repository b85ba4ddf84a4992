/*
 * Functional interface whose create supplies a non-null object.
 */
package factory

fun interface ObjectFactory {
    fun create(): Any
}
