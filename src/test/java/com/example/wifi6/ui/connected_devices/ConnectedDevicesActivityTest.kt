package com.example.wifi6.ui.connected_devices

import android.content.Context
import android.net.DhcpInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import com.example.wifi6.data.model.ConnectedDeviceModel
import devices.DefaultDeviceListFactory
import devices.DevicesViewModel
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConnectedDevicesActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    // The DhcpInfo goes on the activity's own WifiManager, which Robolectric keeps apart from the app's.
    private fun launch(ipAddress: Int?, dns1: Int = 0): ConnectedDevicesActivity {
        val controller = Robolectric.buildActivity(ConnectedDevicesActivity::class.java)
        val wifi = controller.get().getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (ipAddress != null) shadowOf(wifi).setDhcpInfo(DhcpInfo().also { it.ipAddress = ipAddress; it.dns1 = dns1 })
        return controller.setup().get()
    }

    // Waits (real time) for the sweep on the IO dispatcher to post devices to the main looper.
    private fun waitForDevices(screen: ConnectedDevicesActivity, count: Int, millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        } while (screen.deviceAdapter.itemCount < count && System.currentTimeMillis() < end)
    }

    @Test
    fun sweepOfTheDevicesOwnSubnetListsTheHostsThatAnswer() {
        // The device at 127.0.0.1 (lowest byte first, as DhcpInfo holds it) with a DNS server in
        // another subnet, 127.1.0.1: the sweep stays on the device's own.
        val screen = launch(0x0100007F, dns1 = 0x0100017F)
        waitForDevices(screen, 1, 10_000)
        val viewModel = ConnectedDevicesActivity::class.java.getDeclaredField("viewModel\$delegate")
            .apply { isAccessible = true }.get(screen).let { (it as Lazy<*>).value as DevicesViewModel }
        // Only the start of the 254-host sweep is checked, so the rest is stopped here.
        viewModel.viewModelScope.cancel()
        val first = screen.deviceAdapter.currentList.first()
        assertEquals("127.0.0.1", first.nameDevice)
        assertTrue(first.addressDevice.isNotEmpty())
        assertEquals(View.VISIBLE, screen.binding.rvDevices.visibility)
        assertEquals(View.GONE, screen.binding.progressScan.visibility)
    }

    @Test
    fun noDhcpInfoOrZeroAddressSweepsNothing() {
        for (ipAddress in listOf(null, 0)) {
            val screen = launch(ipAddress)
            waitForDevices(screen, 1, 500)
            assertEquals(0, screen.deviceAdapter.itemCount)
            assertEquals(View.VISIBLE, screen.binding.progressScan.visibility)
        }
    }

    @Test
    fun deviceRowShowsAddressAndName() {
        val adapter = DefaultDeviceListFactory()
        adapter.submitList(listOf(ConnectedDeviceModel("192.168.1.20", "printer.lan")))
        val holder = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(holder, 0)
        assertEquals("192.168.1.20", holder.binding.txtName.text.toString())
        assertEquals("printer.lan", holder.binding.txtAddress.text.toString())
        assertTrue(holder.binding.txtAddress.visibility == View.VISIBLE)
    }
}
