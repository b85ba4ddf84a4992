/*
 * Schedules one lock-screen reminder broadcast to NotifyLockScreenReceiver at the next fixed slot
 * hour (3, 7, 10, 13, 16 or 20) and stores in the preferences which reminder type that slot
 * belongs to. scheduleLockScreenAlarm reads the current hour, picks the slot and type, moves the
 * calendar to that hour and hands a PendingIntent to AlarmManager. The request code and intent
 * stay the same across calls, so each call replaces any alarm set by a previous one.
 */
package alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.wifi6.broadcast_receiver.NotifyLockScreenReceiver
import com.example.wifi6.data.model.REMINDER_TYPE
import preferences.AppPreferences
import java.util.Calendar

class ReminderScheduler(val repository: AppPreferences) {
    var scheduled: Boolean = false

    fun scheduleLockScreenAlarm(context: Context?) {
        val intent = Intent(context, NotifyLockScreenReceiver::class.java)
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)

        // Picks the first slot after the current hour. At 8:30 the hour is 8, which gives the
        // third type and an alarm at 10:00. Hours 20 to 23 wrap to the first slot at 3.
        val alarmHour = when {
            hour < 3 -> {
                repository.screenLockType = REMINDER_TYPE.LOCK_FIRST_TYPE.value
                3
            }

            hour < 7 -> {
                repository.screenLockType = REMINDER_TYPE.LOCK_SECOND_TYPE.value
                7
            }

            hour < 10 -> {
                repository.screenLockType = REMINDER_TYPE.LOCK_THIRD_TYPE.value
                10
            }

            hour < 13 -> {
                repository.screenLockType = REMINDER_TYPE.LOCK_FOURTH_TYPE.value
                13
            }

            hour < 16 -> {
                repository.screenLockType = REMINDER_TYPE.LOCK_FIFTH_TYPE.value
                16
            }

            hour < 20 -> {
                repository.screenLockType = REMINDER_TYPE.LOCK_SIX_TYPE.value
                20
            }

            else -> {
                repository.screenLockType = REMINDER_TYPE.LOCK_FIRST_TYPE.value
                3
            }
        }

        // After the last slot the next alarm is at 3 o'clock on the following day
        if (hour >= 20) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        calendar.set(Calendar.HOUR_OF_DAY, alarmHour)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        val scheduledTime = calendar.timeInMillis

        val pendingIntent = PendingIntent.getBroadcast(
            context,
            128,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // On API 31 or later, without the exact-alarm permission, an inexact alarm is set instead,
        // and the system may deliver it late.
        if (Build.VERSION.SDK_INT >= 31 && !alarmManager.canScheduleExactAlarms()) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent)
        } else {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent)
        }
    }
}
