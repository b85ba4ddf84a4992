package logging

import android.util.Log

/** The ad library's debug console; it shows the log text. */
class LogConsole {
    var text = ""
        private set

    fun show(text: String) {
        this.text = text
        Log.d("LogConsole", text)
    }

    companion object {
        @JvmField val instance = LogConsole()
    }
}
