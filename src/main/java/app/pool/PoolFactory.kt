package app.pool

fun interface PoolFactory {
    fun createPool(): Any
}
