/*
 * Checks that the Wi-Fi information screen shows the SSID, IP address and gateway at startup and
 * again after the connection changes, and shows dashes for all three when off Wi-Fi. The update
 * half changes the DHCP gateway and the link address, fires onCapabilitiesChanged on every
 * registered network callback, then waits for the screen to catch up.
 */
package com.example.wifi6.ui.wifi_info

import android.net.ConnectivityManager
import android.net.LinkAddress
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import com.example.wifi6.ui.ToolsDevice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class WifiInformationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheConnectionsSsidAddressAndGatewayAlsoAsTheStateHolderReportsThem() {
        val controller = Robolectric.buildActivity(WifiInformationActivity::class.java)
        // The screen reads its own WifiManager; the state holder reads the application's.
        ToolsDevice.connectWifi(app, controller.get())
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // The /24 prefix is not displayed; the screen is expected to show only 192.168.1.23.
        shadowOf(cm).setLinkProperties(cm.activeNetwork, LinkProperties().apply { addLinkAddress(LinkAddress("192.168.1.23/24")) })
        val activity = controller.setup().get()
        val b = activity.binding
        // The gateway comes from the WifiManager's DHCP info, as the later change to
        // dhcpInfo.gateway shows.
        assertEquals(listOf("Home", "192.168.1.23", "192.168.1.1"), listOf(b.txtSSID, b.txtIpAddress, b.txtGatewayAddress).map { it.text.toString() })

        // The connection changes gateway and address: the state holder's flow carries the new ones,
        // read from the network the callback reports, to the screen.
        val wm = app.getSystemService(WifiManager::class.java)!!
        shadowOf(wm).setDhcpInfo(wm.dhcpInfo.apply { gateway = 0xFE01A8C0.toInt() })
        shadowOf(cm).setLinkProperties(cm.activeNetwork, LinkProperties().apply { addLinkAddress(LinkAddress("192.168.1.24/24")) })
        // Waits until the state holder has registered a callback; firing before that would reach
        // nothing.
        ToolsDevice.waitFor { shadowOf(cm).networkCallbacks.isNotEmpty() }
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The capabilities passed to the callback carry the Wi-Fi transport and the connection
        // info as transport info, which the update is read from.
        shadowOf(caps).setTransportInfo(wm.connectionInfo)
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(cm.activeNetwork!!, caps) }
        // The flow delivers asynchronously, so the test polls for the new gateway before asserting
        // the whole row.
        ToolsDevice.waitFor { b.txtGatewayAddress.text.toString() == "192.168.1.254" }
        assertEquals(listOf("Home", "192.168.1.24", "192.168.1.254"), listOf(b.txtSSID, b.txtIpAddress, b.txtGatewayAddress).map { it.text.toString() })
    }

    @Test
    fun offWifiEveryValueReadsDashes() {
        ToolsDevice.setTransport(app, NetworkCapabilities.TRANSPORT_CELLULAR)
        val activity = Robolectric.buildActivity(WifiInformationActivity::class.java).setup().get()
        val b = activity.binding
        assertEquals(List(3) { "-----" }, listOf(b.txtSSID, b.txtIpAddress, b.txtGatewayAddress).map { it.text.toString() })
    }
}
