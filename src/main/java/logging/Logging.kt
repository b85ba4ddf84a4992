/*
 * Writes in-app messaging messages to logcat under one tag; debug simply forwards to logDebug.
 */
package logging

import android.util.Log

/** The in-app messaging log. */
object Logging {
    fun debug(message: String) = logDebug(message)

    fun logDebug(message: String) {
        Log.d("FIAM.Headless", message)
    }

    fun logInfo(message: String) {
        Log.i("FIAM.Headless", message)
    }
}
