/*
 * Exercises the Wi-Fi list screen against a simulated connection to Home and a scan that finds
 * Home twice, Cafe and Office. Tests tap a row's state label and check what follows: a password
 * dialog whose answer is saved to the database, an error toast for an empty field, or, for the
 * connected network, the internet connectivity panel. A last test checks how the scan receiver
 * reads the results-updated extra.
 */
package com.example.wifi6.ui.wifi_list

import adapters.WifiViewHolder
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import app.wifi.store.AppDatabase
import app.wifi.store.WifiListQuery
import com.example.wifi6.R
import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.ui.ToolsDevice
import dialogs.PasswordInputDialog
import event.RateEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import receiver.WifiScanReceiver

@RunWith(RobolectricTestRunner::class)
class WifiListActivityTest {
    private val app = RuntimeEnvironment.getApplication()


    @Before
    fun freshState() {
        // Drops the database singleton before each test, so rows saved by an earlier test are not
        // seen.
        WifiDatabase.instance = null
        ToolsDevice.freshBus()
    }

    /**
     * Every result gets the same WPA2-PSK capabilities string; only the SSIDs differ.
     */
    private fun scan(vararg ssids: String) = ssids.map { ScanResult().apply { SSID = it; capabilities = "[WPA2-PSK-CCMP][ESS]" } }

    // Connected to "Home"; the scan the screen starts finds Home twice, Cafe and Office.
    private fun launch(): WifiListActivity {
        ToolsDevice.connectWifi(app)
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(scan("Home", "Cafe", "Home", "Office"))
        val activity = Robolectric.buildActivity(WifiListActivity::class.java).setup().get()
        // Scan results reach the adapter asynchronously, so the test waits for at least one row.
        ToolsDevice.waitFor { activity.adapterLazy.value.itemCount > 0 }
        // Measuring and laying out at 1080x1920 creates the view holders that tap() looks up by
        // adapter position.
        activity.binding.rvWifiList.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        return activity
    }

    private fun WifiListActivity.tap(position: Int): PasswordInputDialog? {
        (binding.rvWifiList.findViewHolderForAdapterPosition(position) as WifiViewHolder).binding.txtState.performClick()
        // Runs posted work so that a dialog shown by the click is in the fragment manager before
        // the lookup; null means no dialog appeared.
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.fragments.filterIsInstance<PasswordInputDialog>().firstOrNull()
    }

    /**
     * Reads the saved rows on Dispatchers.IO, blocking the test until the query returns.
     */
    private fun saved() = runBlocking(Dispatchers.IO) { WifiListQuery(GlobalContext.get().get<AppDatabase>()).run() }

    @Test
    fun scanListsEachNetworkOnceMarksTheConnectedOneAndAPasswordIsSaved() {
        val activity = launch()
        val items = activity.adapterLazy.value.wifiModels
        // Home appears once and stays first, and only Home is marked selected.
        assertEquals(listOf("Home", "Cafe", "Office"), items.map { it.ssid })
        assertEquals(listOf(true, false, false), items.map { it.selected })
        assertEquals(View.GONE, activity.binding.progressLoading.visibility)

        val dialog = activity.tap(1)!!
        assertEquals("Cafe", dialog.binding.tvContent.text.toString())
        dialog.binding.edtPassword.setText("secret")
        dialog.binding.btOk.performClick()
        // The password is written asynchronously, so the test polls until the row exists.
        ToolsDevice.waitFor { saved().isNotEmpty() }
        assertEquals(listOf("Cafe" to "secret"), saved().map { it.ssid to it.password })
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun okWithAnEmptyFieldShowsTheErrorAndStays() {
        val activity = launch()
        val dialog = activity.tap(2)!!
        dialog.binding.btOk.performClick()
        assertEquals(app.getString(R.string.error_password_is_required), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)
        assertEquals(emptyList<Any>(), saved())
    }

    @Test
    fun connectedNetworkOpensSettingsAndBackPostsTheRatingEvent() {
        val activity = launch()
        assertEquals(null, activity.tap(0))
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
        activity.binding.ivCartShopping.performClick()
        assertTrue(activity.isFinishing)
        assertNotNull(EventBus.getDefault().getStickyEvent(RateEvent::class.java))
    }

    @Test
    fun scanReceiverTakesAMissingExtraAsFreshResults() {
        val calls = mutableListOf<String>()
        val receiver = WifiScanReceiver({ calls.add("success") }, { calls.add("failure") })
        receiver.onReceive(app, Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        // A missing EXTRA_RESULTS_UPDATED counts as success; only an explicit false reaches the
        // failure callback.
        receiver.onReceive(app, Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, false))
        assertEquals(listOf("success", "failure"), calls)
    }
}
