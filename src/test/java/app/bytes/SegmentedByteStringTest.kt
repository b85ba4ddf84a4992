/*
 * Checks that SegmentedByteString reads, compares, hashes and encodes like a flat ByteString, and
 * that its segments write into a Buffer.
 */
package app.bytes

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SegmentedByteStringTest {
    // "hello world" as "hel" at 2 of the first array, "lo wo" at 0 of the second, "rld" at 2 of the third.
    private val split = SegmentedByteString(
        arrayOf("xxhel".toByteArray(), "lo wo".toByteArray(), "xxrld".toByteArray()),
        intArrayOf(3, 8, 11, 2, 0, 2)
    )
    private val flat = ByteString("hello world".toByteArray())

    @Test
    fun readsAcrossSegmentsLikeAFlatByteString() {
        assertEquals(11, split.size)
        // Index 3 falls in the second segment (ends 3 to 8) at offset 0 + (3 - 3), giving 'l';
        // index 8 falls in the third at offset 2, giving 'r'.
        assertEquals('l'.code.toByte(), split.getByte(3))
        assertEquals('r'.code.toByte(), split.getByte(8))
        assertTrue(split.rangeEquals(2, "llo wor".toByteArray(), 0, 7))
        // Six bytes from index 6 would run past size 11, so the comparison fails.
        assertFalse(split.rangeEquals(6, "world!".toByteArray(), 0, 6))
        assertEquals(flat, split)
        assertEquals(split, flat)
        assertEquals(flat.hashCode(), split.hashCode())
        assertEquals("hello world", split.utf8())
        assertEquals("aGVsbG8gd29ybGQ=", split.base64())
    }

    @Test
    fun writesSharedSegmentsThatReadBackAsLines() {
        val buffer = Buffer()
        // The directory holds ends 3, 7 and offsets 0, 0; the CR is in one segment and the LF in
        // the next, yet they read back as one line break.
        SegmentedByteString(arrayOf("ab\r".toByteArray(), "\ncd\n".toByteArray()), intArrayOf(3, 7, 0, 0))
            .write(buffer, 7)
        assertEquals(7L, buffer.size)
        assertEquals("ab", buffer.readLineStrippingCr(3))
        assertEquals("cd", buffer.readLineStrippingCr(2))
        assertEquals(0L, buffer.size)
    }
}
