package stream

import java.io.IOException

/** Reads an image header's bytes; the end of the data is an IOException. */
interface ByteReader {
    @Throws(IOException::class)
    fun getUInt8(): Short

    @Throws(IOException::class)
    fun getUInt16(): Int

    fun skip(amount: Long): Long
}
