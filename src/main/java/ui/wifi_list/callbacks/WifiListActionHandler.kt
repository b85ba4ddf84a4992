/*
 * Acts as one callback for the list screen, with behavior chosen by mode. Mode 0 shows or hides
 * the empty view, keeps the first model per SSID, marks the one matching the device's current SSID
 * and refills the adapter in place. A tap on a selected network opens Wi-Fi settings; otherwise it
 * opens a password dialog whose confirm callback is a mode-1 handler, which relies on the tap
 * having set activity.wifiModel first.
 */
package ui.wifi_list.callbacks

import android.view.View
import androidx.lifecycle.viewModelScope
import app.wifi.store.updateWifi
import app.wifi.support.currentSsid
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.ui.wifi_list.WifiListActivity
import dialogs.PasswordInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * [mode] 0 shows a scanned list, 1 handles an entered password,
 * any other value handles a tapped network.
 */
class WifiListActionHandler(
    private val activity: WifiListActivity,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val data = value as List<WifiModel>
                if (data.isEmpty()) {
                    activity.binding.apply {
                        rvWifiList.visibility = View.GONE
                        emptyWifi.visibility = View.VISIBLE
                    }
                } else {
                    activity.binding.apply {
                        emptyWifi.visibility = View.GONE
                        rvWifiList.visibility = View.VISIBLE
                    }

                    // Keep one entry per SSID.
                    val ssids = HashSet<String>()
                    val models = mutableListOf<WifiModel>()
                    // HashSet.add returns false for an SSID already seen, so later duplicates are
                    // dropped; for example A, B, A yields A, B.
                    data.forEach {
                        if (ssids.add(it.ssid)) models.add(it)
                    }

                    // Every model is first unselected, then selected only if its SSID equals the
                    // current one, so a null current SSID leaves all unselected.
                    activity.currentSsid = currentSsid(activity.applicationContext)
                    models.forEach { model ->
                        model.selected = false
                        activity.currentSsid?.let { currentSsid ->
                            if (model.ssid == currentSsid) {
                                model.selected = true
                            }
                        }
                    }

                    val adapter = activity.adapterLazy.value
                    adapter.wifiModels.clear()
                    if (models.isNotEmpty()) {
                        adapter.wifiModels.addAll(models)
                    }
                    adapter.notifyDataSetChanged()
                }
            }
            1 -> {
                val password = value as String
                activity.wifiModel?.let {
                    val viewModel = activity.viewModelLazy.value
                    it.password = password
                    // The password is set on the model before the launch, so the IO save stores
                    // it; settings open without waiting for the save.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.repository.updateWifi(it)
                    }
                }
                WifiListActivity.openWifiSettings(activity)
            }
            else -> {
                val wifi = value as WifiModel
                activity.wifiModel = wifi
                if (wifi.selected) {
                    WifiListActivity.openWifiSettings(activity)
                } else {
                    // A dialog still held in scanAdapter is dismissed before the new one replaces
                    // it, so the old one does not stay open underneath.
                    activity.scanAdapter?.dialog?.let { dialog ->
                        if (dialog.isShowing) {
                            dialog.dismiss()
                        }
                    }
                    val dialog = PasswordInputDialog()
                    dialog.text = wifi.ssid
                    dialog.onConfirm = WifiListActionHandler(activity, 1)
                    activity.scanAdapter = dialog
                    dialog.showDialog(activity.supportFragmentManager)
                }
            }
        }
    }
}
