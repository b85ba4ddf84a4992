package inapp

import android.content.SharedPreferences

/** Holds a value handed over later. */
class ValueHolder {
    var value: Any? = null
}

/** Tells the analytics connector which events may trigger a message. */
class TriggerEventRegistrar(val eventSink: EventSink)

fun interface EventSink {
    fun updateEvents(events: Set<String>)
}

/** Marks this device as a test device, and counts fetches until the install is no longer fresh. */
class TestDeviceTracker(val prefs: BooleanPrefs) {
    var isTestDevice = prefs.getBoolean("test_device", false)
    var isFreshInstall = prefs.getBoolean("fresh_install", true)
    var fetchCount = 0
}

/** Boolean settings kept in shared preferences. */
class BooleanPrefs(private val preferences: SharedPreferences) {
    fun getBoolean(key: String, default: Boolean) = preferences.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
}

/** Counts shown messages against rate limits kept in [limitStore]; [cachedLimits] are the last ones stored. */
class RateLimitClient(val limitStore: LimitStore) {
    var cachedLimits: Any? = null
}

/** Once [limit] is stored, keeps it as the client's cached limits and passes it on. */
class CacheLimits(val client: RateLimitClient, val limit: Any?) : (Any?) -> Any? {
    override fun invoke(stored: Any?): Any? {
        client.cachedLimits = limit
        return limit
    }
}

fun interface LimitStore {
    fun load(limit: Any?): rxmaybe.Maybe
}
