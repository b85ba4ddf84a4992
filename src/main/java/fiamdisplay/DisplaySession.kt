package fiamdisplay

import android.app.Activity

/** An in-app message on screen: its display and the activity showing it. */
class DisplaySession(val display: Display, val activity: Activity) {
    /** The shown message's window, its display callback and its dismiss listener. */
    open class Display {
        var callback: Any? = null
        var dismissListener: Any? = null

        open fun dismiss(activity: Activity) {}
    }
}
