/*
 * Shows the in-app update prompt from string resources, with the store page for this package
 * opened on confirm.
 */
package updatedialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.core.ComponentHub
import com.example.wifi6.R
import com.google.android.play.core.appupdate.AppUpdateInfo

/** The update prompt: "Update" opens the store page for result 1000 (HomeActivity.onActivityResult). */
object UpdateDialogs {
    fun showUpdateDialog(activity: Activity, info: AppUpdateInfo, forced: Boolean) {
        val config = ComponentHub.getInAppUpdateConfig(activity)
        // When forced, the back key and outside taps cannot close the dialog and no later button
        // is added; on every dismissal the dismiss listener clears the config's isShowing flag.
        AlertDialog.Builder(activity)
            .setTitle(R.string.update_title)
            .setMessage(R.string.update_message)
            .setCancelable(!forced)
            .setPositiveButton(R.string.update_now) { _, _ ->
                val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName))
                activity.startActivityForResult(store, 1000)
            }
            .apply { if (!forced) setNegativeButton(R.string.update_later, null) }
            .setOnDismissListener { config.isShowing = false }
            .show()
    }
}
