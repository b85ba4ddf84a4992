/*
 * Exposes Wi-Fi connection changes as a cold flow of WifiInfoModel values. Each collection takes a
 * link-properties snapshot of the active network and registers a Wi-Fi-only network callback
 * chosen by API level. The callback stays registered until the collector cancels, when awaitClose
 * unregisters it. Because the flow is conflated, a slow collector sees only the latest model.
 */
package app.wifi

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.example.wifi6.data.model.WifiInfoModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.flowOn

class WifiStateMonitor(val appContext: Context) {
    val connectivityManager: ConnectivityManager? = ContextCompat.getSystemService(appContext, ConnectivityManager::class.java)
    val wifiManager: WifiManager? = ContextCompat.getSystemService(appContext, WifiManager::class.java)
    /**
     * If neither branch registers a callback, the producer block returns and the flow completes
     * without emitting. If connectivityManager is null below API 31 while wifiManager exists, the
     * block instead waits in awaitClose and never emits.
     */
    val wifiStates: Flow<WifiInfoModel> = channelFlow {
        val linkProperties = connectivityManager?.getLinkProperties(connectivityManager.activeNetwork)
        if (Build.VERSION.SDK_INT >= 31) {
            if (connectivityManager != null) {
                val callback = LinkPropertiesNetworkCallback(linkProperties, this@WifiStateMonitor, this)
                connectivityManager.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback)
                awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
            }
        } else if (wifiManager != null) {
            val callback = LegacyWifiNetworkCallback(linkProperties, this@WifiStateMonitor, this)
            connectivityManager?.registerNetworkCallback(NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build(), callback)
            awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
        }
    }.flowOn(Dispatchers.Default).conflate()
}
