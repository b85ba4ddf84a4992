package wifi.scan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.wifi6.data.model.WifiCardModel
import preferences.AppPreferences

/** State of the QR scan: the Wi-Fi payload last decoded (null when the code was not one). */
class ScanStateHolder(@Suppress("UNUSED_PARAMETER") settings: AppPreferences) : ViewModel() {
    val wifiModel = MutableLiveData<WifiCardModel?>()
    val isScanning = MutableLiveData(true)

    fun parse(content: String) = WifiPayloadParser(content, this).parse()
}
