/*
 * Holds the show-password Wi-Fi list as LiveData, exposing only the read-only wifi view.
 * toggleShowPassword flips one entry, saves it and reloads the list, while loadWifiList syncs and
 * reloads through WifiLoadContinuation. Database work runs on Dispatchers.IO, and results are
 * published with setValue.
 */
package app.wifi.showpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.store.AppDatabase
import app.wifi.store.WifiListQuery
import app.wifi.store.updateWifi
import com.example.wifi6.data.model.WifiModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShowPasswordViewModel(val repository: AppDatabase) : ViewModel() {

    val mutableWifi = MutableLiveData<List<WifiModel>>()
    val wifi: LiveData<List<WifiModel>> = mutableWifi

    fun toggleShowPassword(wifi: WifiModel) {
        // The caller's object is changed in place before it is saved. showAds becomes true
        // whatever its previous value.
        wifi.showPassword = !wifi.showPassword
        wifi.showAds = true

        viewModelScope.launch {
            withContext(Dispatchers.IO) { repository.updateWifi(wifi) }
            val reloaded = withContext(Dispatchers.IO) {
                WifiListQuery(repository).run()
            }
            // viewModelScope runs on the main dispatcher, which setValue requires; the save
            // completes before the reload starts.
            mutableWifi.setValue(reloaded)
        }
    }

    suspend fun loadWifiList() = WifiLoadContinuation(this).execute()
}
