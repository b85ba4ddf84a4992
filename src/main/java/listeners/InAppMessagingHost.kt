package listeners

import callbacks.MessageDisplayCallbacks

/** The in-app messaging host: the display set by the app (if any) and what its callbacks need. */
class InAppMessagingHost(val dependencies: DisplayDependencies) {
    var display: MessageDisplay? = null
}

fun interface MessageDisplay {
    fun displayMessage(message: Any?, callbacks: MessageDisplayCallbacks)
}

class DisplayDependencies(
    val impressionStorage: Any?,
    val clock: Any?,
    val schedulers: Any?,
    val rateLimitClient: Any?,
    val campaignCache: Any?,
    val foregroundRateLimit: Any?,
    val metricsLogger: Any?,
    val dataCollection: Any?
)
