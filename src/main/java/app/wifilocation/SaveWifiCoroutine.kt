/*
 * A coroutine block that stores one wifi model, password included, through the view model's wifi
 * store.
 */
package app.wifilocation

import com.example.wifi6.data.model.WifiModel
import kotlinx.coroutines.CoroutineScope
import networks.WifiViewModel

class SaveWifiCoroutine(private val viewModel: WifiViewModel, private val wifi: WifiModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.wifiStore.saveWifiModel(wifi)
    }
}
