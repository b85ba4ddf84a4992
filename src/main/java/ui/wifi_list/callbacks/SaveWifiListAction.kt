package ui.wifi_list.callbacks

import com.example.wifi6.data.model.toWifiList

class SaveWifiListAction(
    private val wifiModels: List<*>,
    private val viewModel: WifiListViewModel,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val list = wifiModels.toWifiList()
        // postValue can be called off the main thread, unlike setValue.
        viewModel.wifiList.postValue(list)
    }
}
