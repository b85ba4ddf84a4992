/*
 * Invokes the reflective addSuppressed handle exposed by SuppressionSupport. The second exception
 * must then be the only entry in the first one's suppressed array.
 */
package util.suppressed

import org.junit.Assert.assertArrayEquals
import org.junit.Test

class SuppressionSupportTest {
    @Test
    fun addsSuppressedExceptions() {
        val cause = IllegalStateException("write failed")
        val other = java.io.IOException("close failed")
        SuppressionSupport.addSuppressedMethod!!.invoke(cause, other)
        assertArrayEquals(arrayOf<Throwable>(other), cause.suppressed)
    }
}
