package app.update

import android.app.Activity
import appupdate.UpdatePromptState
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import R.DispatchLambda
import java.lang.ref.WeakReference

/** In-app update settings (one shared instance, see ComponentHub.getInAppUpdateConfig) and the check. */
class UpdatePromptConfig {
    /** The remote update mode: "force_update", another value for a counted prompt, "off_pop_up_update" for none. */
    var prefKey = "off_pop_up_update"
    var mode = 1
    var maxTimesShow = 3
    var shouldForceRestart = false
    var isShowing = false
    var activityRef: WeakReference<Activity>? = null

    // Home and the splash read and write the same values under these names.
    val updateType get() = prefKey
    val activityReference get() = activityRef
    var remoteVersionCode by ::prefKey
    var currentDialogTimes by ::maxTimesShow

    /** Asks Play for an update; DispatchLambda kind 11 decides on the prompt and calls onResult. */
    fun checkUpdate(activity: Activity, onResult: (Boolean) -> Unit) {
        activityRef = WeakReference(activity)
        if (prefKey == "off_pop_up_update") return onResult(false)
        val state = UpdatePromptState(if (prefKey == "force_update") 0 else 1, onResult, this)
        AppUpdateManagerFactory.create(activity).appUpdateInfo.addOnSuccessListener { DispatchLambda(state, 11).invoke(it) }
    }

    companion object {
        @JvmStatic
        var instance: UpdatePromptConfig? = null
    }
}
