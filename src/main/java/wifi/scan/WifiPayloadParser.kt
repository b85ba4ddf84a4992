/*
 * Parses a "WIFI:" QR payload into a WifiCardModel and publishes it to the holder, or publishes
 * null for any other content. It then marks scanning as finished.
 */
package wifi.scan

import com.example.wifi6.data.model.WifiCardModel
import java.util.StringTokenizer

class WifiPayloadParser(
    val content: String,
    val holder: ScanStateHolder
) {
    fun parse() {
        var wifi: WifiCardModel? = WifiCardModel()

        if (content.startsWith("WIFI:")) {
            // Splits the text after the prefix on ";". For example, "S:Home;T:WPA;P:pw" yields the
            // SSID, type and password, and fields with any other prefix are ignored.
            val tokenizer = StringTokenizer(content.substring(5), ";")

            while (tokenizer.hasMoreTokens()) {
                val item = tokenizer.nextToken()

                if (item.startsWith("S:")) wifi?.sid = item.substring(2)
                if (item.startsWith("P:")) wifi?.password = item.substring(2)
                if (item.startsWith("T:")) wifi?.type = item.substring(2)
            }
        } else {
            wifi = null
        }

        holder.wifiModel.value = wifi
        holder.isScanning.value = false
    }
}
