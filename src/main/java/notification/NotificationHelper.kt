/*
 * Builds and posts the lock-screen reminder. On API 26 and later it first registers a
 * high-importance channel, then posts a high-priority alarm notification whose tap and full-screen
 * intent both open NotifyLockScreenActivity. Posting again under the same id replaces the earlier
 * reminder.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.example.wifi6.R
import com.example.wifi6.ui.lockscreen.NotifyLockScreenActivity
import android.app.PendingIntent
import android.content.Intent

/** Notification channels and the lock-screen reminder notification. */
object NotificationHelper {
    const val REMINDER_CHANNEL = "lock_screen_reminder"
    /**
     * Serves as both the notification id and the PendingIntent request code.
     */
    const val REMINDER_ID = 128

    /** Kept for the push service's call order; channels need nothing before creation. */
    fun prepareChannel() = Unit

    @RequiresApi(Build.VERSION_CODES.O)
    fun createChannel(id: String) = NotificationChannel(id, id, NotificationManager.IMPORTANCE_HIGH)

    /** Posts the reminder whose full-screen intent opens the lock-screen page. */
    fun showLockScreenReminder(context: Context) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel does not fail, so this can run on every post.
            manager.createNotificationChannel(createChannel(REMINDER_CHANNEL))
        }
        val intent = Intent(context, NotifyLockScreenActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_UPDATE_CURRENT keeps one PendingIntent for this request code and refreshes its
        // extras; a mutability flag is required when targeting API 31 and later.
        val pending = PendingIntent.getActivity(
            context, REMINDER_ID, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notification = NotificationCompat.Builder(context, REMINDER_CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(R.string.reminder_text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_ALARM)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .setFullScreenIntent(pending, true)
            .build()
        manager.notify(REMINDER_ID, notification)
    }
}
