/*
 * Checks that Left and Right print as Either.Left(value) and Either.Right(value) and compare by
 * value. A Left and a Right with equal contents must still differ.
 */
package either

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class EitherTest {
    @Test
    fun leftAndRightHoldAndPrintTheirValue() {
        val results: List<Either> = listOf(Left("timeout"), Right(42))
        assertEquals(listOf("Either.Left(timeout)", "Either.Right(42)"), results.map { it.toString() })
        assertEquals(Right(42), results[1])
        assertNotEquals(Left(42) as Either, Right(42) as Either)
    }
}
