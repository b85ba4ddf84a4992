package stream

import bytepool.ArrayPool
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream

/** A buffered stream whose buffer goes back to [pool] on release. */
class BufferedStream(input: InputStream, private val pool: ArrayPool) : BufferedInputStream(input) {
    override fun reset() = super.reset()

    @Synchronized
    fun release() {
        buf?.let { pool.put(it) }
        buf = null
    }
}

/** The data ended before the bytes asked for. */
class EndOfStreamException : IOException("Unexpectedly reached end of a file")
