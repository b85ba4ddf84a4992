/*
 * Builds a WifiInfoModel from the WifiInfo carried by a Wi-Fi network's capabilities, fills in DNS
 * and the IP address from that network's link properties, and offers the result to the producer
 * channel. WifiStateMonitor registers it on API 31 and later. It passes itself for the system
 * services and the context, and its starting link-properties snapshot as a fallback.
 */
package app.wifi

import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback.FLAG_INCLUDE_LOCATION_INFO
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import app.mapping.WifiInfoMapper
import com.example.wifi6.R
import com.example.wifi6.data.model.WifiInfoModel
import kotlinx.coroutines.channels.ProducerScope

/**
 * FLAG_INCLUDE_LOCATION_INFO (API 31+) makes transportInfo carry an unredacted WifiInfo.
 */
class LinkPropertiesNetworkCallback(private val linkProperties: LinkProperties?, private val monitor: WifiStateMonitor, private val collector: ProducerScope<WifiInfoModel>) : ConnectivityManager.NetworkCallback(FLAG_INCLUDE_LOCATION_INFO) {
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        // When the capabilities carry no WifiInfo, the update is dropped without emitting
        // anything.
        val wifiInfo = networkCapabilities.transportInfo as WifiInfo? ?: return
        val mapToModel = WifiInfoMapper.toModel(wifiInfo, monitor.wifiManager?.dhcpInfo?.gateway ?: 0)
        // The link properties are read from this network now; the snapshot taken when collection
        // started may belong to another network or be stale.
        (monitor.connectivityManager?.getLinkProperties(network) ?: linkProperties)?.let { linkProperties ->
            val dnsServers = linkProperties.dnsServers
            mapToModel.dns1 = dnsServers.getOrNull(0)?.hostAddress ?: ""
            mapToModel.dns2 = dnsServers.getOrNull(1)?.hostAddress ?: ""
            // Only the first link address is used; when there are none, ipAddress keeps whatever
            // value the mapper set.
            if (linkProperties.linkAddresses.size > 0) {
                mapToModel.ipAddress = linkProperties.linkAddresses[0]?.address?.hostAddress ?: ""
            }
        }
        mapToModel.status = monitor.appContext.getString(R.string.format_rx_link_speed_mbps)
        collector.trySend(mapToModel)
    }
}
