package transform

/** Maps one value to another. */
fun interface Transformer {
    fun apply(obj: Any?): Any?
}
