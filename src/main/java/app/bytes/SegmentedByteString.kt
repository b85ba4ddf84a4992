/*
 * Presents bytes spread over several arrays as one ByteString without joining them. For n
 * segments, the directory holds n cumulative end offsets followed by n start positions inside each
 * array. Every method walks the segments in order, taking a segment's logical start from the
 * previous end offset (0 for the first) and its array start from directory[n + i]. Operations with
 * no segment-aware form copy everything into one array via toByteArrayInternal and delegate to a
 * plain ByteString.
 */
package app.bytes

import app.checks.Preconditions
import java.security.MessageDigest

class SegmentedByteString(
    @Transient @JvmField val segments: Array<ByteArray>,
    @Transient @JvmField val directory: IntArray
) : ByteString(ByteString.EMPTY.data) {

    /**
     * Java serialization writes a flat ByteString in place of this object, since segments and
     * directory are transient and would not be written.
     */
    private fun writeReplace(): Any = ByteString(toByteArrayInternal())

    override fun digest(algorithm: String): ByteString {
        val digest = MessageDigest.getInstance(algorithm)
        val segmentCount = segments.size
        var segmentOffset = 0
        for (i in 0 until segmentCount) {
            // Each segment contributes directory[i] minus the previous end offset, starting at its
            // array start; e.g. directory [4, 7, 2, 0] feeds bytes 2..5 of the first array, then
            // bytes 0..2 of the second.
            val segmentPos = directory[segmentCount + i]
            val nextSegmentOffset = directory[i]
            digest.update(segments[i], segmentPos, nextSegmentOffset - segmentOffset)
            segmentOffset = nextSegmentOffset
        }
        return ByteString(digest.digest())
    }

    /**
     * The last cumulative end offset is the total length, e.g. 7 for directory [4, 7, 2, 0].
     */
    override val size: Int get() = directory[segments.size - 1]

    override fun base64(): String = ByteString(toByteArrayInternal()).base64()

    override fun utf8(): String = ByteString(toByteArrayInternal()).utf8()

    override fun toByteArray(): ByteArray = toByteArrayInternal()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        // Equal sizes plus a full-length prefix match mean identical content, so this can equal
        // any ByteString holding the same bytes, segmented or not.
        return other is ByteString && other.size == size && startsWith(other, size)
    }

    override fun getByte(pos: Int): Byte {
        // The bounds check against the total size runs before any directory lookup, so a bad pos
        // fails here rather than deep in the arrays.
        Preconditions.checkOffsetAndCount(directory[segments.size - 1].toLong(), pos.toLong(), 1L)
        val segment = segmentIndex(pos)
        // With directory [4, 7, 2, 0] and pos 5 in segment 1, the logical start is 4 and the array
        // start is 0, so byte 5 - 4 + 0 = 1 of the second array is returned.
        val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
        val segmentPos = directory[segments.size + segment]
        val bytes = segments[segment]
        return bytes[pos - segmentOffset + segmentPos]
    }

    override fun startsWith(prefix: ByteString, prefixSize: Int): Boolean {
        val segments = segments
        // A prefix longer than this string cannot match.
        if (size - prefixSize < 0) {
            return false
        }
        var prefixPos = 0
        var segmentIndex = segmentIndex(0)
        var segmentOffset = 0
        while (prefixPos < prefixSize) {
            // Here segmentSize is the segment's logical start and byteSize its length; each pass
            // compares up to the segment's end or prefixSize, whichever comes first, and
            // segmentOffset tracks the matching position inside prefix.
            val segmentSize = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val byteSize = directory[segmentIndex] - segmentSize
            val segmentPos = directory[segments.size + segmentIndex]
            val byteCount = minOf(prefixSize, segmentSize + byteSize) - prefixPos
            if (!prefix.rangeEquals(segmentOffset, segments[segmentIndex], segmentPos + prefixPos - segmentSize, byteCount)) {
                return false
            }
            segmentOffset += byteCount
            prefixPos += byteCount
            segmentIndex++
        }
        return true
    }

    override fun rangeEquals(offset: Int, other: ByteArray, otherOffset: Int, byteCount: Int): Boolean {
        // Out-of-range requests on either side return false instead of throwing.
        if (offset < 0 || offset > size - byteCount ||
            otherOffset < 0 || otherOffset > other.size - byteCount
        ) {
            return false
        }
        val segments = segments
        var offset = offset
        var otherOffset = otherOffset
        val limit = offset + byteCount
        var segmentIndex = segmentIndex(offset)
        while (offset < limit) {
            val segmentOffset = if (segmentIndex == 0) 0 else directory[segmentIndex - 1]
            val segmentSize = directory[segmentIndex] - segmentOffset
            val segmentPos = directory[segments.size + segmentIndex]
            // Scan to the end of the current segment or to the limit; e.g. offset 3, byteCount 3
            // over ends [4, 7] scans 1 byte in segment 0, then 2 in segment 1.
            val scanLength = minOf(limit, segmentOffset + segmentSize) - offset
            if (!Preconditions.arrayRangeEquals(segments[segmentIndex], segmentPos + offset - segmentOffset,
                    other, otherOffset, scanLength)
            ) {
                return false
            }
            otherOffset += scanLength
            offset += scanLength
            segmentIndex++
        }
        return true
    }

    override fun hashCode(): Int {
        // The hash is cached in the inherited hash field, where 0 means not yet computed, so
        // content that hashes to 0 is recomputed on each call.
        var result: Int = this.hash
        if (result != 0) return result
        result = 1
        val segments = segments
        var pos = 0
        var i = 0
        val segmentCount = segments.size
        while (i < segmentCount) {
            val segmentPos = directory[segmentCount + i]
            val nextSegmentOffset = directory[i]
            val segment = segments[i]
            val segmentSize = nextSegmentOffset - pos
            var j = segmentPos
            val limit = segmentPos + segmentSize
            while (j < limit) {
                // Uses a 31-based polynomial over the signed byte values, taken in logical order
                // across segments.
                result = 31 * result + segment[j]
                j++
            }
            pos = nextSegmentOffset
            i++
        }
        hash = result
        return result
    }

    override fun toAsciiLowercase(): ByteString = ByteString(toByteArrayInternal()).toAsciiLowercase()

    override fun toByteArrayInternal(): ByteArray {
        val result = ByteArray(size)
        val segments = segments
        var pos = 0
        var resultPos = 0
        var i = 0
        val segmentCount = segments.size
        while (i < segmentCount) {
            val segmentPos = directory[segmentCount + i]
            val nextSegmentOffset = directory[i]
            // pos and resultPos advance together, so each segment's range lands at its logical
            // start in the result.
            val segmentSize = nextSegmentOffset - resultPos
            segments[i].copyInto(
                destination = result,
                destinationOffset = pos,
                startIndex = segmentPos,
                endIndex = segmentPos + segmentSize
            )
            pos += segmentSize
            resultPos = nextSegmentOffset
            i++
        }
        return result
    }

    override fun write(buffer: Buffer, byteCount: Int) {
        // The bytes are not copied; each array range is wrapped in a Segment and linked into the
        // buffer, and only the first byteCount bytes are written.
        var pos = 0
        val limit = pos + byteCount
        var s = segmentIndex(0)
        while (pos < limit) {
            val segOffset = if (s == 0) 0 else directory[s - 1]
            val segSize = directory[s] - segOffset
            val segPos = directory[segments.size + s]
            val stepSize = minOf(limit, segOffset + segSize) - pos
            val sPos = pos - segOffset + segPos
            val buf = Segment(segments[s], sPos, sPos + stepSize, true)
            val head = buffer.head
            // An empty buffer gets the first Segment as a one-element ring pointing at itself;
            // otherwise the new Segment is pushed after the current tail, head.prev.
            if (head == null) {
                buf.prev = buf
                buf.next = buf
                buffer.head = buf
            } else {
                head.prev!!.push(buf)
            }
            pos += stepSize
            s++
        }
        // The buffer size is raised once, by byteCount, after all Segments are linked.
        buffer.size += byteCount.toLong()
    }

    override fun toString(): String {
        // Rendered from a flat copy, so the text is the same as for a ByteString holding the same
        // bytes.
        return ByteString(toByteArrayInternal()).toString()
    }
}
