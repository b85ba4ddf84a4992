package rxmaybe

/** A result that holds at most one value. */
open class Maybe(val value: Any?, val isEmpty: Boolean) {
    fun map(mapper: (Any?) -> Any?): Maybe = if (isEmpty) this else Maybe(mapper(value), false)
}

/** The empty result. */
enum class EmptyResult {
    INSTANCE
}
