package app.prefs

import android.content.SharedPreferences

/** The in-app update preferences ("in_app_update_prefs"), set by ComponentHub.getInAppUpdateConfig. */
object PrefsHolder {
    @JvmField var prefs: SharedPreferences? = null

    /** The update prompt's name for [prefs]; it runs only after they were set. */
    val sharedPreferences: SharedPreferences get() = prefs!!
}
