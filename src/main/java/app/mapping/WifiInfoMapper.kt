package app.mapping

import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.text.format.Formatter
import com.example.wifi6.data.model.WifiInfoModel

/** The model of the current connection; serverAddress is the connection's gateway (DhcpInfo.gateway). */
object WifiInfoMapper {
    fun toModel(info: WifiInfo, gateway: Int) = WifiInfoModel(
        info.rssi, info.ssid.replace("\"", ""), Formatter.formatIpAddress(gateway), info.bssid ?: "",
        "${info.linkSpeed} Mbps", WifiManager.calculateSignalLevel(info.rssi, 5).toString(), info.frequency,
    )
}
