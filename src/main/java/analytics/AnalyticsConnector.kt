package analytics

import android.os.Bundle

/** Firebase's analytics connector: logs an event of an origin. */
interface AnalyticsConnector {
    fun logEvent(origin: String, name: String, params: Bundle?)
}

/** Receives batches of analytics events by type. */
interface AnalyticsListener {
    fun onEventsReceived(eventType: Int, bundle: Bundle?)
}
