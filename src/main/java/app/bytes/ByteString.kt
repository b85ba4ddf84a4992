/*
 * Holds bytes in one array and provides comparison, cached hashing, digests, text forms and
 * appending to a Buffer. Both equals and startsWith go through rangeEquals, which checks bounds
 * before handing the byte-by-byte loop to Preconditions.arrayRangeEquals.
 */
package app.bytes

import app.checks.Preconditions
import okio.ByteString.Companion.toByteString
import java.io.Serializable
import java.security.MessageDigest

/**
 * Immutable bytes held in one array; SegmentedByteString overrides each member for bytes spread
 * over several arrays. Encodings and the printed form come from okio's ByteString.
 */
open class ByteString(@JvmField val data: ByteArray) : Serializable {
    /** Cached hashCode; 0 means not computed yet. */
    @Transient @JvmField var hash: Int = 0

    open val size: Int get() = data.size

    open fun digest(algorithm: String): ByteString = ByteString(MessageDigest.getInstance(algorithm).digest(data))

    open fun base64(): String = data.toByteString().base64()

    open fun utf8(): String = String(data, Charsets.UTF_8)

    open fun toByteArray(): ByteArray = data.copyOf()

    open fun getByte(pos: Int): Byte = data[pos]

    open fun startsWith(prefix: ByteString, prefixSize: Int): Boolean = prefix.rangeEquals(0, data, 0, prefixSize)

    /**
     * Out-of-range arguments give false instead of throwing. For example, with 4 bytes, offset 2
     * and byteCount 3 fail because 2 > 4 - 3.
     */
    open fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean =
        offset >= 0 && offset <= data.size - byteCount && otherOffset >= 0 && otherOffset <= other.size - byteCount &&
            Preconditions.arrayRangeEquals(data, offset, other, otherOffset, byteCount)

    open fun toAsciiLowercase(): ByteString = ByteString(data.toByteString().toAsciiLowercase().toByteArray())

    /**
     * Returns the backing array itself, unlike toByteArray, so any write to it changes this
     * ByteString.
     */
    open fun toByteArrayInternal(): ByteArray = data

    /** Appends the first [byteCount] bytes to [buffer] as one shared segment. */
    open fun write(buffer: Buffer, byteCount: Int) {
        // The segment wraps data directly and is marked shared. Bytes past byteCount stay out of
        // the buffer.
        val segment = Segment(data, 0, byteCount, true)
        val head = buffer.head
        // An empty buffer gets a one-segment ring that links to itself. Otherwise, pushing after
        // head.prev puts the new segment at the tail.
        if (head == null) {
            segment.prev = segment
            segment.next = segment
            buffer.head = segment
        } else {
            head.prev!!.push(segment)
        }
        buffer.size += byteCount.toLong()
    }

    /**
     * other.rangeEquals is called so that a subclass's override compares its own layout against
     * this array.
     */
    override fun equals(other: Any?): Boolean =
        other === this || other is ByteString && other.size == data.size && other.rangeEquals(0, data, 0, data.size)

    override fun hashCode(): Int {
        if (hash == 0) hash = data.contentHashCode()
        return hash
    }

    override fun toString(): String = data.toByteString().toString()

    companion object {
        @JvmField val EMPTY = ByteString(ByteArray(0))
    }
}
