package styles

/** Reads a font entry's style. */
interface StyleExtractor {
    fun isItalic(data: Any?): Boolean
    fun getWeight(data: Any?): Int
}
