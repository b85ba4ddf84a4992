/*
 * Builds a WifiInfoModel from WifiManager's current connection info each time a Wi-Fi network's
 * capabilities change. It then adds the DNS servers, a dotted IP address and a status string
 * before offering the model to the producer channel. WifiStateMonitor uses this path below API 31,
 * with monitor supplying the system services and the context.
 */
package app.wifi

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.text.format.Formatter
import app.mapping.WifiInfoMapper
import com.example.wifi6.R
import com.example.wifi6.data.model.WifiInfoModel
import kotlinx.coroutines.channels.ProducerScope
import java.util.Locale

class LegacyWifiNetworkCallback(private val linkProperties: LinkProperties?, private val monitor: WifiStateMonitor, private val collector: ProducerScope<WifiInfoModel>) : ConnectivityManager.NetworkCallback() {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // WifiStateMonitor registers this callback only after checking that wifiManager is
        // non-null.
        val connectionInfo = monitor.wifiManager!!.connectionInfo!!
        val mapToModel = WifiInfoMapper.toModel(connectionInfo, monitor.wifiManager?.dhcpInfo?.gateway ?: 0)
        val dnsServers = (monitor.connectivityManager?.getLinkProperties(network) ?: linkProperties)?.dnsServers
        mapToModel.dns1 = dnsServers?.getOrNull(0)?.hostAddress ?: ""
        mapToModel.dns2 = dnsServers?.getOrNull(1)?.hostAddress ?: ""
        val ipAddress = connectionInfo.ipAddress
        val formatIpAddress = Formatter.formatIpAddress(ipAddress)
        // Formats the little-endian address by hand when the formatter yields nothing
        mapToModel.ipAddress = if (formatIpAddress.isNullOrBlank() || formatIpAddress.isEmpty()) String.format(Locale.getDefault(), "%d.%d.%d.%d", ipAddress and 0xff, (ipAddress shr 8) and 0xff, (ipAddress shr 16) and 0xff, (ipAddress shr 24) and 0xff) else formatIpAddress
        mapToModel.status = monitor.appContext.getString(R.string.format_rx_link_speed_mbps)
        collector.trySend(mapToModel)
    }
}
