package log

import org.junit.Assert.assertEquals
import org.junit.Test

class AbstractLoggerTest {
    @Test
    fun showsOnlyMessagesAtOrAboveTheMinimumLevel() {
        val shown = mutableListOf<String>()
        val logger = object : AbstractLogger(KoinLogLevel.INFO) {
            override fun display(level: KoinLogLevel, msg: String) { shown += "$level $msg" }
        }
        logger.debug("hidden")
        logger.log(KoinLogLevel.INFO, "started")
        logger.log(KoinLogLevel.ERROR, "failed")
        assertEquals(listOf("INFO started", "ERROR failed"), shown)
    }
}
