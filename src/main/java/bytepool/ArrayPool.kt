package bytepool

/** Keeps byte arrays for reuse. */
fun interface ArrayPool {
    fun put(array: ByteArray)
}
