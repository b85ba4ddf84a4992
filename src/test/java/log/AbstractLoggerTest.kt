/*
 * Checks AbstractLogger's level filter using an anonymous subclass that records display calls.
 * With INFO as the minimum, debug is dropped, while INFO and ERROR reach display in call order.
 */
package log

import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.logger.Level

class AbstractLoggerTest {
    @Test
    fun showsOnlyMessagesAtOrAboveTheMinimumLevel() {
        val shown = mutableListOf<String>()
        val logger = object : AbstractLogger(Level.INFO) {
            override fun display(level: Level, msg: String) { shown += "$level $msg" }
        }
        logger.debug("hidden")
        logger.log(Level.INFO, "started")
        logger.log(Level.ERROR, "failed")
        assertEquals(listOf("INFO started", "ERROR failed"), shown)
    }
}
