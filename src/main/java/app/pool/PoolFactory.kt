package app.pool

/** A pool of arrays, as ComponentHub kind 9 makes. */
class ArrayUtil

fun interface PoolFactory {
    fun createPool(): Any
}
