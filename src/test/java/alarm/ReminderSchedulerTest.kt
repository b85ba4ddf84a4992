/*
 * Runs ReminderScheduler, taken from Koin's global context, under Robolectric. One test checks
 * which slot and screen-lock type it picks for the local hour; the other checks that a fired alarm
 * posts a full-screen notification. setLocalHour moves the default time zone rather than the
 * clock, and the @After method restores the original zone.
 */
package alarm

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.example.wifi6.ui.lockscreen.NotifyLockScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.time.ZoneOffset
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ReminderSchedulerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    /** Moves the default time zone so that the local hour is [hour] now. */
    private fun setLocalHour(hour: Int) {
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // Brings the offset into -11..12. For example, hour 1 with UTC hour 14: -13 % 24 = -13,
        // +24 = 11, +11 = 22, % 24 = 22, -11 = 11, and 14 + 11 wraps to local 1.
        val offset = ((hour - utcHour) % 24 + 24 + 11) % 24 - 11
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset)))
    }

    @Test
    fun nextSlotAfterTheCurrentHourWithItsTypeAndAlarm() {
        val scheduler = GlobalContext.get().get<ReminderScheduler>()
        val settings = GlobalContext.get().get<AppPreferences>()
        // local hour -> (slot hour, type, days ahead)
        val cases = mapOf(1 to Triple(3, 1, 0), 3 to Triple(7, 2, 0), 9 to Triple(10, 3, 0), 12 to Triple(13, 4, 0),
            15 to Triple(16, 5, 0), 19 to Triple(20, 6, 0), 20 to Triple(3, 1, 1), 23 to Triple(3, 1, 1))
        // Slots are 3, 7, 10, 13, 16 and 20, and the next one strictly after the hour is picked:
        // hour 3 gives 7, and hours 20 and 23 give 3 the next day with type 1.
        for ((hour, expected) in cases) {
            setLocalHour(hour)
            scheduler.scheduleLockScreenAlarm(app)
            val slot = Calendar.getInstance().apply {
                // Expected trigger is the slot hour with minute and second zero; the milliseconds
                // stay as now, so the times are compared in whole seconds.
                add(Calendar.DAY_OF_MONTH, expected.third)
                set(Calendar.HOUR_OF_DAY, expected.first)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
            }
            assertEquals("hour $hour", expected.second, settings.screenLockType)
            // After several scheduling calls, exactly one alarm must be pending.
            val alarm = alarms.scheduledAlarms.single()
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
            assertEquals("hour $hour", slot.timeInMillis / 1000, alarm.triggerAtMs / 1000)
        }
    }

    @Test
    fun firedAlarmPostsTheFullScreenReminder() {
        GlobalContext.get().get<ReminderScheduler>().scheduleLockScreenAlarm(app)
        // Firing the alarm and idling the looper must post exactly one notification.
        alarms.fireAlarm(alarms.scheduledAlarms.single())
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        // Its full-screen intent must open NotifyLockScreenActivity, on a high-importance channel.
        val page = shadowOf(notification.fullScreenIntent).savedIntent
        assertEquals(NotifyLockScreenActivity::class.java.name, page.component!!.className)
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
            (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .getNotificationChannel(notification.channelId).importance)
    }
}
