package app.bytes

import java.io.EOFException
import java.nio.charset.Charset

/** Bytes queued in a circular list of segments starting at [head]; reads consume from the front. */
class Buffer {
    @JvmField var head: Segment? = null
    @JvmField var size: Long = 0L

    operator fun get(pos: Long): Byte {
        var s = head!!
        var p = pos
        while (p >= s.limit - s.pos) {
            p -= s.limit - s.pos
            s = s.next!!
        }
        return s.data[s.pos + p.toInt()]
    }

    fun readString(byteCount: Long, charset: Charset): String =
        String(ByteArray(byteCount.toInt()) { this[it.toLong()] }, charset).also { skip(byteCount) }

    fun skip(byteCount: Long) {
        var left = byteCount
        while (left > 0) {
            val s = head ?: throw EOFException()
            val step = minOf(left, (s.limit - s.pos).toLong()).toInt()
            s.pos += step
            size -= step
            left -= step
            // An emptied segment leaves the ring.
            if (s.pos == s.limit) {
                head = if (s.next === s) null else s.next
                s.prev!!.next = s.next
                s.next!!.prev = s.prev
            }
        }
    }
}
