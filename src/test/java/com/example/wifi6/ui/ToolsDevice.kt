package com.example.wifi6.ui

import android.content.Context
import org.greenrobot.eventbus.EventBus
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress
import java.time.Duration

// The device state the tool screens read: the active network, the Wi-Fi connection and its DHCP lease.
object ToolsDevice {
    // Activities left running by other test classes stay subscribed to the default bus and would take its sticky events.
    fun freshBus() = EventBus::class.java.getDeclaredField("defaultInstance").run { isAccessible = true; set(null, null) }

    fun setTransport(context: Context, transport: Int) {
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(transport) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    // Joined to "Home" at 192.168.1.23 behind 192.168.1.1, linked at 120 Mbps down and 60 Mbps up.
    // A screen's own context (its language wrapper) holds its own WifiManager: pass it too.
    fun connectWifi(vararg contexts: Context) = contexts.forEach { context ->
        setTransport(context, NetworkCapabilities.TRANSPORT_WIFI)
        val info = ShadowWifiInfo.newInstance().apply {
            shadowOf(this).setSSID("Home")
            shadowOf(this).setSupplicantState(SupplicantState.COMPLETED)
            shadowOf(this).setInetAddress(InetAddress.getByName("192.168.1.23"))
            rxLinkSpeedMbps = 120
            txLinkSpeedMbps = 60
        }
        val wm = context.getSystemService(WifiManager::class.java)!!
        shadowOf(wm).setConnectionInfo(info)
        // DhcpInfo holds addresses little-endian: 192.168.1.1 is 0x0101A8C0.
        shadowOf(wm).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x1701A8C0; gateway = 0x0101A8C0 })
    }

    // Runs the main looper (and its clock) until done() holds, letting background work finish.
    fun waitFor(timeoutMs: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }
}
