/*
 * Drives the speed test screen under Robolectric. One test simulates a Wi-Fi connection, starts a
 * run, checks the ping label at once, then checks the two speed figures and the relabelled button
 * after the run ends. The other test puts the device on a cellular transport and checks that the
 * network name keeps its placeholder.
 */
package com.example.wifi6.ui.speed_test

import android.net.NetworkCapabilities
import com.example.wifi6.R
import com.example.wifi6.ui.ToolsDevice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpeedTestActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun startShowsTheLinkSpeedsAndTheLatencyOfPingingLoopback() {
        // Points the latency check at loopback so the ping is answered locally; the ms pattern
        // asserted below needs a numeric result.
        System.setProperty("wifi6.latency.host", "127.0.0.1")
        val controller = Robolectric.buildActivity(SpeedTestActivity::class.java)
        // Runs on the activity before it is created, so the Wi-Fi state is in place when setup()
        // calls onCreate.
        ToolsDevice.connectWifi(controller.get())
        val activity = controller.setup().get()
        val b = activity.binding
        assertEquals("Home", b.tvWifiName.text.toString())

        b.btnAction.performClick()
        assertTrue(b.lblPing.text.toString(), b.lblPing.text.matches(Regex("[0-9.]+ ms\\s*")))
        // The speed figures are final only once testRunning drops to false, so the test polls for
        // that instead of asserting straight after the click; the expected values depend on the
        // connection ToolsDevice.connectWifi sets up.
        ToolsDevice.waitFor { !activity.testRunning }
        assertEquals("120 Mbps", b.downloadValue.text.toString())
        assertEquals("60 Mbps", b.uploadValue.text.toString())
        assertEquals(app.getString(R.string.speed_reTest), b.btnAction.text.toString())
    }

    @Test
    fun offWifiTheNetworkNameKeepsItsPlaceholder() {
        ToolsDevice.setTransport(app, NetworkCapabilities.TRANSPORT_CELLULAR)
        val activity = Robolectric.buildActivity(SpeedTestActivity::class.java).setup().get()
        assertEquals(app.getString(R.string.tools2_no_wifi), activity.binding.tvWifiName.text.toString())
    }
}
