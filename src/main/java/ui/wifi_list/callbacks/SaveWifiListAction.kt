/*
 * Converts the held scan results into list models and posts them to the view model's live wifi
 * list.
 */
package ui.wifi_list.callbacks

import android.net.wifi.ScanResult
import com.example.wifi6.data.model.toWifiList

class SaveWifiListAction(
    private val wifiModels: List<*>,
    private val viewModel: WifiListViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val list = (wifiModels as List<ScanResult>).toWifiList()
        viewModel.wifiList.postValue(list)
    }
}
