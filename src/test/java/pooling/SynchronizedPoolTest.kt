/*
 * Checks a SynchronizedPool of capacity 1. Acquire on an empty pool gives null, and a release
 * beyond capacity returns false. Acquire hands back the released instance itself, exactly once.
 */
package pooling

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class SynchronizedPoolTest {
    @Test
    fun releasedInstancesComeBackUntilThePoolIsFull() {
        val pool = SynchronizedPool(1)
        assertNull(pool.acquire())
        val a = Any()
        assertTrue(pool.release(a))
        assertFalse(pool.release(Any()))
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }
}
