/*
 * Receives the scanned Wi‑Fi card, or null, and opens ScanResultActivity from the scan screen. A
 * card becomes a GenerateWifiModel, with a missing SSID or password turned into an empty string,
 * and is sent with result_state true. A null card sends a null model with result_state false.
 */
package wifi.scan

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import com.example.wifi6.data.model.GenerateWifiModel
import com.example.wifi6.data.model.WifiAuthenticationMode
import com.example.wifi6.data.model.WifiCardModel
import com.example.wifi6.ui.scan.ScanQRActivity
import com.example.wifi6.ui.scan.ScanResultActivity

class QrResultLauncher(
    val activity: ScanQRActivity
) : (WifiCardModel?) -> Unit {
    override fun invoke(model: WifiCardModel?) {
        val context: Context = activity
        if (model != null) {
            val wifiModel = GenerateWifiModel(
                ssid = model.sid ?: "",
                password = model.password ?: "",
                authenticationMode = if (model.type.isNullOrEmpty()) {
                    // A missing or empty type falls back to WPA_WPA2. Any other type string is
                    // mapped through WifiAuthenticationMode.get.
                    WifiAuthenticationMode.WPA_WPA2
                } else {
                    WifiAuthenticationMode.get(model.type!!)
                }
            )
            context.startActivity(Intent(context, ScanResultActivity::class.java).apply {
                putExtra("model_result_scan", wifiModel)
                putExtra("result_state", true)
            })
        } else {
            context.startActivity(Intent(context, ScanResultActivity::class.java).apply {
                // The cast selects the Parcelable overload of putExtra, so a null model can be
                // stored under the same key.
                putExtra("model_result_scan", null as Parcelable?)
                putExtra("result_state", false)
            })
        }
    }
}
