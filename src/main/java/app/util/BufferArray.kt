package app.util

/** The part data[offset until limit] of an array that backs a buffer. */
class BufferArray(@JvmField val data: ByteArray, @JvmField val offset: Int, @JvmField val limit: Int)
