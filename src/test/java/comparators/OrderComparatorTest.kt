/*
 * Checks that NaturalOrderComparator and ReverseOrderComparator sort integers in opposite
 * directions, and that reversing either one returns the other object itself.
 */
package comparators

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

class OrderComparatorTest {
    @Suppress("UNCHECKED_CAST")
    @Test
    fun naturalAndReverseOrderAreEachOthersReverse() {
        // Int.MIN_VALUE catches a comparator that subtracts, because 7 - Int.MIN_VALUE overflows
        // to a negative number.
        val values = listOf(3, Int.MIN_VALUE, 7, 0)
        assertEquals(listOf(Int.MIN_VALUE, 0, 3, 7), values.sortedWith(NaturalOrderComparator as Comparator<Int>))
        assertEquals(listOf(7, 3, 0, Int.MIN_VALUE), values.sortedWith(ReverseOrderComparator as Comparator<Int>))
        assertSame(ReverseOrderComparator, NaturalOrderComparator.reversed())
        assertSame(NaturalOrderComparator, ReverseOrderComparator.reversed())
    }
}
