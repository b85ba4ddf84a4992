package networks

import android.net.wifi.ScanResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.store.AppDatabase
import app.wifilocation.LoadWifiListCoroutine
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.data.model.toWifiList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.AppPreferences

/** The Wi-Fi location screen's nearby networks; starts empty so the first scan fills it. */
class WifiViewModel(val settings: AppPreferences, val repository: AppDatabase) : ViewModel() {
    val wifiStore get() = repository
    val wifiList = MutableLiveData<List<WifiModel>>(emptyList())

    /** Saves the scanned networks, then shows them. Call on the main thread. */
    suspend fun updateWifiList(scanResults: List<ScanResult>) {
        withContext(Dispatchers.IO, LoadWifiListCoroutine(scanResults, this))
        wifiList.value = scanResults.toWifiList()
    }
}
