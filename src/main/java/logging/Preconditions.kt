package logging

import android.util.Log

/** The in-app messaging log at its three levels. */
object Preconditions {
    fun debug(message: String) = Log.d("FIAM.Headless", message)
    fun info(message: String) = Log.i("FIAM.Headless", message)
    fun error(message: String) = Log.e("FIAM.Headless", message)
}
