/*
 * Robolectric test of the signal strength list. It fakes a Wi-Fi connection and four scan results
 * before setup, broadcasts that results are ready and waits until the adapter holds all four. It
 * checks that levels keep the scan order, capability strings map to security labels and only the
 * first entry counts as connected. Row labels must grade -45, -65, -75 and -90 dBm from Excellent
 * down to Weak. Destroying the activity must leave no receiver for scan results registered.
 */
package com.example.wifi6.ui.signal_strength

import adapters.SignalStrengthAdapter
import adapters.SignalViewHolder
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.view.View
import com.example.wifi6.ui.ToolsDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignalStrengthActivityTest {

    private fun scan(ssid: String, caps: String, level: Int) = ScanResult().apply {
        // All results share one BSSID and a 2437 MHz frequency; only name, capabilities and level
        // differ.
        SSID = ssid; BSSID = "00:11:22:33:44:55"; capabilities = caps; this.level = level; frequency = 2437
    }

    @Test
    fun scannedNetworksAreListedWithTheirOwnLevelAndSecurity() {
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(SignalStrengthActivity::class.java)
        // Connection and scan results are set on the created but not yet set-up activity, so they
        // are in place when setup reads them.
        ToolsDevice.connectWifi(controller.get())
        shadowOf(controller.get().getSystemService(WifiManager::class.java)!!).setScanResults(listOf(
            scan("Home", "[WPA2-PSK-CCMP][ESS]", -45), scan("Cafe", "[ESS]", -65),
            scan("Office", "[WEP][ESS]", -75), scan("Far", "[EAP][ESS]", -90),
        ))
        val activity = controller.setup().get()
        // The updated flag marks the results as fresh; the broadcast reaches the receiver the
        // screen registered during setup.
        app.sendBroadcast(Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION).putExtra(WifiManager.EXTRA_RESULTS_UPDATED, true))
        val list = activity.binding.rvSignal
        ToolsDevice.waitFor { (list.adapter as SignalStrengthAdapter).itemCount == 4 }

        val items = (list.adapter as SignalStrengthAdapter).currentList
        assertEquals(listOf(-45, -65, -75, -90), items.map { it.levelStrength })
        // [ESS] with no key scheme reads as Open, and WPA2-PSK falls under the combined WPA/WPA2
        // label.
        assertEquals(listOf("WPA/WPA2", "Open", "WEP", "EAP"), items.map { it.securityType })
        assertEquals(listOf(true, false, false, false), items.map { it.isConnected })

        // Row holders exist only after measure and layout, so the list is laid out at 1080 by 1920
        // before reading the labels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val labels = (0..3).map { (list.findViewHolderForAdapterPosition(it) as SignalViewHolder).binding.txtState.text.toString() }
        assertEquals(listOf("Excellent", "Good", "Fair", "Weak"), labels)

        // Leaving the screen takes its scan receiver away with it.
        controller.pause().stop().destroy()
        // An empty result means the scan receiver was unregistered during pause, stop and destroy.
        assertEquals(emptyList<Any>(), shadowOf(app).registeredReceivers.filter { it.intentFilter.hasAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION) })
    }
}
