package callbacks

/** What a shown in-app message reports back through: impressions, clicks, rate limits and metrics. */
class MessageDisplayCallbacks(
    val impressionStorage: Any?,
    val clock: Any?,
    val schedulers: Any?,
    val rateLimitClient: Any?,
    val campaignCache: Any?,
    val foregroundRateLimit: Any?,
    val metricsLogger: Any?,
    val dataCollection: Any?,
    val message: Any?,
    val triggerEvent: String?
)
