/*
 * Robolectric test of the lock-screen reminder page. It stores a lock-screen type through the
 * Koin-provided preferences and locks the shadow keyguard, then builds the activity. It checks the
 * title and button text and that an alarm is pending. After the main looper advances, it checks
 * that the time and date fields are filled. Finally it checks that the open button starts the
 * splash in a fresh, cleared task and finishes the page.
 */
package com.example.wifi6.ui.lockscreen

import android.app.AlarmManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.example.wifi6.R
import com.example.wifi6.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NotifyLockScreenActivityTest {
    @Test
    fun showsTheStoredReminderSchedulesTheNextAndOpensTheSplash() {
        val app = RuntimeEnvironment.getApplication()
        // The type is written before the activity is built so that setup reads it; the title and
        // button strings asserted below are those expected for this stored value.
        GlobalContext.get().get<AppPreferences>().screenLockType = 4
        // The page shows over the locked keyguard.
        shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).setKeyguardLocked(true)
        val page = Robolectric.buildActivity(NotifyLockScreenActivity::class.java).setup().get()
        assertEquals(page.getString(R.string.welcome_to_race_car), page.binding.tvTitle.text.toString())
        assertEquals(page.getString(R.string.open_racecar), page.binding.btnOpenApp.text.toString())
        // Setup alone must have scheduled the next reminder, so an alarm is already pending here.
        assertNotNull(shadowOf(page.getSystemService(Context.ALARM_SERVICE) as AlarmManager).peekNextScheduledAlarm())
        // Time and date are filled by work posted to the main looper, so the looper is advanced
        // one second before they are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.binding.tvTime.text.isNotEmpty() && page.binding.tvDate.text.isNotEmpty())

        page.binding.btnOpenApp.performClick()
        val splash = shadowOf(page).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        // Both flags together make the splash start a new task with the existing stack cleared
        // beneath it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, splash.flags)
        assertTrue(page.isFinishing)
    }
}
