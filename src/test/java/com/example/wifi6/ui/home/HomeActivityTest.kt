/*
 * Drives HomeActivity under Robolectric. It covers the tool grid and its show-all toggle, which
 * screen each tile opens, the permission steps, the exit and rating dialogs, the in-app update
 * prompt and the reminder alarm. launch grants permissions, sets the activity up, drains the main
 * looper and dismisses the full-screen-intent dialog if it appeared, then records the controller.
 * close tears down each recorded activity and resets the static update report,
 * UpdatePromptConfig.instance and PrefsHolder.prefs. Preferences come from Koin's global context,
 * the same AppPreferences the activity reads.
 */
package com.example.wifi6.ui.home

import com.example.wifi6.ui.ToolsDevice
import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import app.core.ComponentHub
import app.prefs.PrefsHolder
import app.update.UpdatePromptConfig
import com.example.wifi6.R
import com.example.wifi6.ui.settings.SettingsActivity
import com.example.wifi6.ui.wifi_list.WifiListActivity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import dialogs.CallbackDialogFragment
import dialogs.FullScreenIntentDialog
import dialogs.RatingDialogFragment
import event.RateEvent
import home.HomeCallback
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Some tests launch several activities, so every controller is kept until close.
     */
    private val controllers = mutableListOf<ActivityController<HomeActivity>>()
    /**
     * A getter, so AppPreferences is looked up in Koin at each use and never cached in the test.
     */
    private val settings get() = GlobalContext.get().get<AppPreferences>()


    /**
     * Runs before every test, so a sticky RateEvent or a subscriber left by another class cannot
     * reach these activities.
     */
    @Before
    fun clearBus() = ToolsDevice.freshBus()

    @After
    fun close() {
        controllers.forEach { it.pause().stop().destroy() }
        controllers.clear()
        // Restores the update report to the value that the update test uses for its no-update
        // case.
        AppUpdateManager.reported = AppUpdateInfo(0, 1)
        UpdatePromptConfig.instance = null
        PrefsHolder.prefs = null
    }

    /**
     * By default only notifications are granted, so location tools still go through the permission
     * request.
     */
    private fun launch(vararg granted: String = arrayOf(Manifest.permission.POST_NOTIFICATIONS)): HomeActivity {
        // Permissions are granted before setup, so the checks the activity makes while starting
        // already see them.
        shadowOf(app).grantPermissions(*granted)
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controllers.add(controller)
        // Runs work posted during startup, such as fragment transactions for dialogs.
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric does not allow full-screen intents: the user closes the dialog that explains them.
        controller.get().dialog(FullScreenIntentDialog::class.simpleName)?.let {
            (it as FullScreenIntentDialog).getBinding().btCancel.performClick()
            // Lets the dismissal commit before the test looks at the screen.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return controller.get()
    }

    /**
     * Returns null when no fragment with that tag is attached.
     */
    private fun HomeActivity.dialog(tag: String?) = supportFragmentManager.findFragmentByTag(tag)

    /** The grid's list differ runs off the main thread; waits for it to show [count] tiles. */
    private fun HomeActivity.awaitTiles(count: Int): Int {
        // Tries up to 100 times, 10 ms apart, so about one second of real time passes while the
        // background differ posts its result to the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (binding.rcvTabList.adapter!!.itemCount == count) return count
            Thread.sleep(10)
        }
        // Returns the last count seen, so a failed assertion shows the actual number of tiles.
        return binding.rcvTabList.adapter!!.itemCount
    }

    @Test
    fun showAllListsElevenToolsAndShowLessGoesBackToSix() {
        val home = launch()
        // The grid starts with six tiles.
        assertEquals(6, home.awaitTiles(6))
        home.binding.btnShowAll.performClick()
        assertEquals(11, home.awaitTiles(11))
        assertEquals(View.VISIBLE, home.binding.btnShowLess.visibility)
        home.binding.btnShowLess.performClick()
        assertEquals(6, home.awaitTiles(6))
        assertEquals(View.VISIBLE, home.binding.btnShowAll.visibility)
    }

    @Test
    fun eachTileStartsItsToolAfterTheInterstitialStep() {
        // Location is granted too, so tiles for location tools start their screens without asking.
        val home = launch(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION)
        home.binding.btnShowAll.performClick()
        home.awaitTiles(11)
        val list = home.binding.rcvTabList
        val adapter = list.adapter!!
        val ui = "com.example.wifi6.ui."
        val expected = listOf(
            "show_password.ShowPasswordActivity", "speed_test.SpeedTestActivity",
            "connected_devices.ConnectedDevicesActivity", "ping_test.PingTestActivity",
            "wifi_password_generate.WifiPasswordGenerateActivity", "scan.ScanQRActivity", "HOTSPOT",
            "signal_strength.SignalStrengthActivity", "wifi_location.WifiLocationActivity",
            "phone_info.PhoneInfoActivity", "wifi_info.WifiInformationActivity",
        )
        // Each position gets a fresh holder. nextStartedActivity removes the intent it returns, so
        // each pass sees only its own tile's intent.
        for ((position, name) in expected.withIndex()) {
            val holder = adapter.createViewHolder(list, 0)
            adapter.bindViewHolder(holder, position)
            holder.itemView.performClick()
            val started = shadowOf(home).nextStartedActivity.component!!.className
            // The hotspot tile opens the system tether settings component instead of one of the
            // app's screens.
            assertEquals(if (name == "HOTSPOT") "com.android.settings.TetherSettings" else ui + name, started)
        }
    }

    @Test
    fun locationToolWaitsForThePermissionAnswer() {
        val home = launch()
        // Only notifications were granted, so the location tool is invoked as a tile click would
        // invoke it, through HomeCallback with 2.
        home.tools.first { it.category.name == "SIGNAL_STRENGTH" }.let { HomeCallback(home, 2)(it) }
        // The permission screen comes first, not the tool.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).nextStartedActivity.action)
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0])
        // The granted answer is fed back with the same request code, which lets the tool start.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("com.example.wifi6.ui.signal_strength.SignalStrengthActivity", shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun headerOpensSettingsAndTheWifiList() {
        val home = launch()
        // imgScan opens SettingsActivity, and btnAllTools opens WifiListActivity.
        home.binding.imgScan.performClick()
        assertEquals(SettingsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        home.binding.btnAllTools.performClick()
        assertEquals(WifiListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun backShowsTheExitDialogCloseStaysAndStopLeaves() {
        val home = launch()
        home.onBackPressedDispatcher.onBackPressed()
        // Lets the exit dialog's fragment transaction commit, so the lookup by tag finds it.
        shadowOf(Looper.getMainLooper()).idle()
        (home.dialog("exitDialog") as CallbackDialogFragment).binding.tvClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Close removes the dialog, and the activity keeps running.
        assertNull(home.dialog("exitDialog"))
        assertFalse(home.isFinishing)

        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (home.dialog("exitDialog") as CallbackDialogFragment).binding.tvStop.performClick()
        // Stop finishes the activity at once, without draining the looper.
        assertTrue(home.isFinishing)
    }

    @Test
    fun launchCountPromptShowsOnceForAListedCountUntilRated() {
        // A launch count of 3 shows the prompt, and showing it sets isShowRating, so the next
        // launch shows none.
        settings.countLoginApp = 3
        assertNotNull(launch().dialog("RatingDialogFragment"))
        assertTrue(settings.isShowRating)
        // Shown once only.
        assertNull(launch().dialog("RatingDialogFragment"))
        // With isFinishRate set the prompt stays hidden. Once that is cleared, a count of 7 still
        // shows nothing because it is not one of the prompting counts.
        settings.isShowRating = false
        settings.isFinishRate = true
        assertNull(launch().dialog("RatingDialogFragment"))
        settings.isFinishRate = false
        settings.countLoginApp = 7
        assertNull(launch().dialog("RatingDialogFragment"))
    }

    @Test
    fun featureUsePromptFollowsTheCounterAndConsumesTheStickyEvent() {
        // Posted sticky before launch, so the activity receives it when it registers on the bus.
        EventBus.getDefault().postSticky(RateEvent())
        assertNotNull(launch().dialog("RatingDialogFragment"))
        // This one feature use brings the counter to 2 and shows the prompt.
        assertEquals(2, settings.countFeatureWifiApp)
        // Handling the event removed it from the bus, so it is not delivered twice.
        assertNull(EventBus.getDefault().getStickyEvent(RateEvent::class.java))

        // A count not in the list shows nothing, yet it still counts the use.
        close()
        // Limits the prompting counts to "4", so the next count of 3 falls outside them.
        settings.featureWifiCount = "4"
        EventBus.getDefault().postSticky(RateEvent())
        assertNull(launch().dialog("RatingDialogFragment"))
        // The use is counted even though no prompt appeared.
        assertEquals(3, settings.countFeatureWifiApp)
    }

    @Test
    fun starsChangeTheDialogAndSubmitStoresTheRating() {
        val home = launch()
        // The dialog is shown directly on the home screen's fragment manager instead of through
        // the launch-count flow.
        val dialog = RatingDialogFragment()
        dialog.show(home.supportFragmentManager, "rate")
        shadowOf(Looper.getMainLooper()).idle()
        val binding = dialog.getBinding()
        // Child 1 is the second star and gives the low-rating texts. Child 4 is the fifth star and
        // gives the high-rating texts and the suggestion.
        binding.ratingBar.getChildAt(1).performClick()
        assertEquals(home.getString(R.string.rate_title_low), binding.tvRateTitle.text.toString())
        assertEquals(home.getString(R.string.rate_content_2), binding.tvRateContent.text.toString())
        assertEquals(View.GONE, binding.imgArrowUp.visibility)
        binding.ratingBar.getChildAt(4).performClick()
        assertEquals(home.getString(R.string.rate_title_high), binding.tvRateTitle.text.toString())
        assertEquals(home.getString(R.string.rate_action_5), binding.tvRateAction.text.toString())
        assertEquals(View.VISIBLE, binding.tvRateSuggest.visibility)
        // The review request has completed through CallbackDispatcher kind 0.
        assertNotNull(dialog.reviewHelper)

        // Submitting marks the rating as finished and dismisses the dialog.
        binding.tvAction.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.isFinishRate)
        assertNull(home.dialog("rate"))
    }

    @Test
    fun newerVersionPromptsCountedUpToTheCapOrAlwaysWhenForced() {
        val home = launch()
        val config = ComponentHub.getInAppUpdateConfig(home)
        // From here the update manager reports an available update to every check.
        AppUpdateManager.reported = AppUpdateInfo(7, 2)
        val results = mutableListOf<Boolean>()
        config.prefKey = "optional_update"
        // A cap of 1 lets the first optional prompt through and refuses the second. isShowing is
        // cleared between the two calls so the second is judged by the count.
        config.maxTimesShow = 1
        config.checkUpdate(home) { results.add(it) }
        config.isShowing = false
        config.checkUpdate(home) { results.add(it) }
        // With the force key the prompt shows even though the optional cap has already been
        // reached.
        config.prefKey = "force_update"
        config.checkUpdate(home) { results.add(it) }
        assertEquals(listOf(true, false, true), results)
        // Without an update nothing is prompted.
        AppUpdateManager.reported = AppUpdateInfo(0, 1)
        // With the report reset to no update, the check answers false.
        config.checkUpdate(home) { results.add(it) }
        assertEquals(false, results.last())
    }

    @Test
    fun notificationAnswerLeadsThroughTheFullScreenStepToTheAlarm() {
        // Notifications are not granted, so the activity's first permission request is for
        // POST_NOTIFICATIONS.
        val home = launch(Manifest.permission.ACCESS_FINE_LOCATION)
        val alarms = shadowOf(home.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // No alarm exists before the notification question is answered.
        assertNull(alarms.peekNextScheduledAlarm())
        val request = shadowOf(home).lastRequestedPermission
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0])
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        (home.dialog(FullScreenIntentDialog::class.simpleName) as FullScreenIntentDialog?)?.let {
            it.getBinding().btCancel.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // After both steps a reminder alarm has been scheduled.
        assertNotNull(alarms.peekNextScheduledAlarm())
    }
}
