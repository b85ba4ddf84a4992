/*
 * Converts a scanned access-point list into the app's wifi models and hands them to the view
 * model's repository, as a block that can be launched as a coroutine.
 */
package app.wifilocation

import android.net.wifi.ScanResult
import com.example.wifi6.data.model.toWifiList
import kotlinx.coroutines.CoroutineScope
import networks.WifiViewModel

class LoadWifiListCoroutine(private val wifiList: List<*>, private val viewModel: WifiViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.repository.updateWifiList(
            (wifiList as List<ScanResult>).toWifiList()
        )
    }
}
