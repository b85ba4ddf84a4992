package logtree

import android.util.Log

/** The app's debug log of remote-config and analytics steps. */
object LogTree {
    fun log(message: String = "event logged") {
        Log.d("LogTree", message)
    }

    fun logError(message: String = "remote value registered twice") {
        Log.e("LogTree", message)
    }
}
