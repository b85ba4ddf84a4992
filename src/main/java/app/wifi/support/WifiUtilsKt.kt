package app.wifi.support

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import com.github.mikephil.charting.data.Entry
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

/**
 * Returns the SSID without quotes, or an empty string when the active network is not Wi-Fi or
 * association has not completed.
 */
fun currentSsid(context: Context): String {
    val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCapabilities = connectivityManager.getNetworkCapabilities(
        connectivityManager.activeNetwork
    )

    // Ensure Wi-Fi is connected to a network
    return if (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
        val wifiInfo = wifiManager.connectionInfo
        // Ensure that the SSID is properly retrieved when connected
        if (wifiInfo?.supplicantState == SupplicantState.COMPLETED && wifiInfo.ssid.isNotEmpty()) {
            wifiInfo.ssid.replace("\"", "") // Remove the quotes around the SSID
        } else {
            ""
        }
    } else {
        ""
    }
}

// Sends one ping and returns the text after "time=" on the reply line, or "" on failure. The host
// is the system property wifi6.latency.host (runs and tests set 127.0.0.1), else www.google.com.
fun pingLatency(): String {
    val runtime = Runtime.getRuntime()
    try {
        // Reading until end of output blocks the calling thread until the ping process exits.
        val ipProcess = runtime.exec("ping -c 1 " + System.getProperty("wifi6.latency.host", "www.google.com"))
        val reader = BufferedReader(InputStreamReader(ipProcess.inputStream))
        val buffer = CharArray(4096)
        val output = StringBuffer()
        var read: Int
        while (reader.read(buffer).also { read = it } > 0) {
            output.append(buffer, 0, read)
        }
        reader.close()
        val strOutput = output.toString()
        val stringArr: List<String> = strOutput.split("\n")
        // The second output line is the reply, for example "64 bytes from ...: icmp_seq=1 ttl=117
        // time=12.3 ms" yields "12.3 ms".
        if (stringArr.size > 1) {
            val output: List<String> = stringArr[1].split("time=")
            if (output.size > 1) {
                return output[1]
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (ignored: Exception) {

    }
    return ""
}


// Share of entries whose y is 0, in percent
fun ArrayList<Entry>.packetLossPercent(): Double {
    var sumY = 0
    if (this.isNotEmpty()) {
        for (i in this) {
            if (i.y == 0F) {
                sumY++
            }
        }
        // For example, 2 zero entries out of 8 give 25.0.
        return (sumY.toDouble() / this.size) * 100
    } else {
        return 0.0
    }
}

// Minimum, maximum and average of the entries' y values; null for an empty list
fun ArrayList<Entry>.latencyStats(): Triple<Float, Float, Float>? {
    if (this.isNotEmpty()) {
        val listY = this.map { it.y }
        val min = listY.minOfOrNull { it }
        val max = listY.maxOfOrNull { it }
        // For y values 10, 20, 30 the result is (10, 30, 20).
        val avg = listY.average().toFloat()

        return Triple(min ?: 1f, max ?: 1f, avg)
    }
    return null
}
