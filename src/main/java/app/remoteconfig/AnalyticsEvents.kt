/*
 * Sends named events to Firebase Analytics. On first use it creates the shared instance in
 * AnalyticsHolder using double-checked locking, and it writes a log entry after each event.
 */
package app.remoteconfig

import analytics.AnalyticsHolder
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import logtree.LogTree
import com.google.firebase.FirebaseApp as CoreApp

object AnalyticsEvents {
    fun logEvent(params: Bundle, name: String) {
        // Removes every character other than ASCII letters, digits and underscore, so
        // "open-screen!" becomes "openscreen".
        val eventName = name.replace("[^a-zA-Z0-9_]".toRegex(), "")
        // Lazily creates the shared analytics instance
        if (AnalyticsHolder.instance == null) {
            synchronized(AnalyticsHolder.lock) {
                // The second check under the lock means that when two threads pass the outer check
                // together, only one of them creates the instance.
                if (AnalyticsHolder.instance == null) {
                    val app = CoreApp.getInstance()
                    app.checkNotDeleted()
                    AnalyticsHolder.instance = FirebaseAnalytics.getInstance(app.applicationContext)
                }
            }
        }
        val firebaseAnalytics = AnalyticsHolder.instance!!
        firebaseAnalytics.logEvent(eventName, params)

        LogTree.log()
    }

    fun logSimpleEvent(name: String) {
        logEvent(Bundle(0), name)
    }
}
