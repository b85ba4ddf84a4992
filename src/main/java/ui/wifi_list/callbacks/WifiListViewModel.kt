package ui.wifi_list.callbacks

import android.net.wifi.ScanResult
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.store.AppDatabase
import com.example.wifi6.data.model.WifiModel
import preferences.AppPreferences

typealias CallbackHolder = WifiListViewModel

/** The Wi-Fi list screen's state: the scanned networks and whether the chosen one got connected. */
class WifiListViewModel(val settings: AppPreferences, val repository: AppDatabase) : ViewModel() {
    val isConnected = MutableLiveData<Boolean>()
    val wifiList = MutableLiveData<List<WifiModel>>()

    suspend fun saveWifiList(scanResults: List<ScanResult>) = SaveWifiListAction(scanResults, this).invoke()
}
