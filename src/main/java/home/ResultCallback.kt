package home

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.activity.result.ActivityResultCallback
import com.example.wifi6.ui.home.HomeActivity

/** Home's activity results: 0 location answer, 1 back from settings, 2 overlay answer, 3 notification answer. */
class ResultCallback<O>(private val activity: HomeActivity, private val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                val tool = activity.pendingTool
                activity.pendingTool = null
                if (result == true && tool != null) HomeCallback.openTool(activity, tool)
            }
            1 -> activity.startReminders()
            2 -> Unit
            // Notifications answered: full-screen intents come next on API 34+, then the reminders.
            else -> if (Build.VERSION.SDK_INT >= 34 &&
                !(activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).canUseFullScreenIntent()
            ) {
                activity.showFullScreenIntentDialog()
            } else {
                activity.startReminders()
            }
        }
    }
}
