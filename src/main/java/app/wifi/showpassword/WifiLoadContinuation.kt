/*
 * Syncs stored Wi-Fi data, then queries the list, both on Dispatchers.IO. It then publishes the
 * list to the view model's mutableWifi.
 */
package app.wifi.showpassword

import app.wifi.store.WifiListQuery
import app.wifi.store.syncWifi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WifiLoadContinuation(private val viewModel: ShowPasswordViewModel) {

    suspend fun execute() {
        val repository = viewModel.repository
        withContext(Dispatchers.IO) { repository.syncWifi() }
        val list = withContext(Dispatchers.IO) { WifiListQuery(repository).run() }
        // setValue needs the main thread, so execute must be called from a main-thread coroutine.
        viewModel.mutableWifi.setValue(list)
    }
}
