/*
 * Reacts to events from the wifi location screen, choosing its behavior by the action code. A
 * loaded list is deduplicated by SSID, the connected network is marked selected and the adapter is
 * refilled. A location is shown on the map. Choosing an unselected network opens a password dialog
 * whose confirmation returns here as action 2, which saves the password on the IO dispatcher and
 * opens wifi settings.
 */
package app.wifilocation

import android.location.Location
import android.view.View
import androidx.lifecycle.viewModelScope
import app.wifi.support.currentSsid
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.ui.wifi_location.WifiLocationActivity
import dialogs.PasswordInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// action 0: wifi list loaded, 1: location loaded, 2: password entered, otherwise: wifi item chosen
class WifiActivityCallback(private val activity: WifiLocationActivity, val action: Int) : (Any?) -> Unit {

    override operator fun invoke(p0: Any?) {
        when (action) {
            0 -> {
                val wifiModelList = p0 as List<WifiModel>
                if (wifiModelList.isEmpty() != true) {
                    activity.binding.rvWifi.visibility = (View.VISIBLE)

                    // distinctBy keeps the first model seen for each SSID.
                    val distinctWifi = wifiModelList.asSequence().distinctBy {
                        it.ssid
                    }.toMutableList()

                    activity.currentSsid = currentSsid(activity.applicationContext)

                    // Every model's selected flag is reset, so only the network whose SSID equals
                    // the current one stays marked; a null current SSID marks none.
                    distinctWifi.toList().forEach { wifiModel ->
                        wifiModel.selected = false

                        val ssid = activity.currentSsid
                        if (ssid != null && wifiModel.ssid == ssid) {
                            wifiModel.selected = true
                        }
                    }

                    val adapter = activity.resultsAdapter
                    adapter.wifiModels.apply {
                        clear()
                        if(distinctWifi.isNotEmpty()) addAll(distinctWifi)
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    activity.binding.rvWifi.visibility = (View.GONE)
                }
            }
            1 -> {
                val location = p0 as Location

                // mapFragment must be set before a location arrives, or the lateinit read throws.
                activity.mapFragment.getMapAsync(LocationMarkerCallback(location))
            }
            2 -> {
                val password = p0 as String

                // Works on the network stored when it was chosen. If none is stored, nothing is
                // saved, but settings still open.
                activity.wifiModel?.let { wifi ->
                    val viewModel = activity.wifiViewModel
                    wifi.password = password
                    viewModel.viewModelScope.launch(
                        Dispatchers.IO, block = SaveWifiCoroutine(viewModel, wifi))
                }

                WifiLocationActivity.openWifiSettings(activity)
            }
            else -> {
                val wifiModel = p0 as WifiModel

                activity.wifiModel = wifiModel

                // A selected model is the connected network, so no password is asked for.
                if (wifiModel.selected) {
                    WifiLocationActivity.openWifiSettings(activity)
                } else {
                    // Any dialog still showing from an earlier choice is dismissed before the new
                    // one replaces it.
                    activity.resultLauncher?.apply {
                        if (dialog?.isShowing == true) dialog?.dismiss()
                    }

                    val passwordDialog = PasswordInputDialog()
                    passwordDialog.text = wifiModel.ssid
                    passwordDialog.onConfirm = WifiActivityCallback(activity, 2)
                    activity.resultLauncher = passwordDialog

                    passwordDialog.showDialog(activity.supportFragmentManager)
                }
            }
        }
    }
}
