package deferred

/** Takes a value supplier that becomes available later. */
interface DeferredHandler {
    fun setValueSupplier(provider: ValueProvider)
}

fun interface ValueProvider {
    fun get(): Any?
}
