package app.wifi.support

import android.net.wifi.WifiManager
import com.example.wifi6.data.model.ConnectedDeviceModel
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.net.InetAddress
import java.net.UnknownHostException

class SubnetPinger(val wifiManager: WifiManager) {

    suspend fun pingSubnet(
        collector: FlowCollector<ConnectedDeviceModel?>,
    ) {
        // The device's own address from DHCP: its subnet is the local network (a DNS server may lie outside it)
        val deviceAddress = wifiManager.dhcpInfo?.ipAddress ?: 0
        // Zero means no DHCP info or no address, so nothing is scanned or emitted.
        if (deviceAddress == 0) {
            return
        }

        // Convert the address to dotted IPv4 notation (lowest byte first)
        val subnetAddress =
            "${deviceAddress and 0xff}.${(deviceAddress shr 8) and 0xff}.${(deviceAddress shr 16) and 0xff}.${(deviceAddress shr 24) and 0xff}"

        // Raw bytes of that address; the last byte is replaced for each host below
        val subnetBaseAddressBytes = try {
            // A numeric literal is parsed without a DNS lookup.
            InetAddress.getByName(subnetAddress).address
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }

        try {
            // Each of the 254 probes may wait up to 100 ms, so a sweep with no replies takes about
            // 25.4 seconds.
            for (host in 1..254) { // Skip 0 and 255
                // Modify the last byte of the base address for each iteration
                subnetBaseAddressBytes[3] = host.toByte()
                val ipAddress = InetAddress.getByAddress(subnetBaseAddressBytes)
                try {
                    if (ipAddress.isReachable(100)) { // 100ms timeout
                        // Falls back to an empty string when there is no host address.
                        collector.emit(ConnectedDeviceModel(ipAddress.hostAddress ?: "", ipAddress.hostName))
                    }
                } catch (e: IOException) {
                    // A failed probe for one host does not stop the sweep.
                    e.printStackTrace()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
