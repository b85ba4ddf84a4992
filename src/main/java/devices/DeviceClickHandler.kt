/*
 * Carries out one of three actions for ConnectedDevicesActivity, chosen by node. Node 0 takes a
 * scan result list and switches between the progress view and the device list. Node 1 closes the
 * activity, and any other node opens the system Wi-Fi controls. The binding is fetched from the
 * activity on each use and cast to ActivityConnectedDevicesBinding.
 */
package devices

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View

import com.example.wifi6.data.model.ConnectedDeviceModel

import com.example.wifi6.ui.connected_devices.ConnectedDevicesActivity

import databinding.ActivityConnectedDevicesBinding

class DeviceClickHandler(
    val activity: ConnectedDevicesActivity,
    val node: Int
): Function1<Any?, Unit> {

    override operator fun invoke(value: Any?) {
        var view: View
        when (this.node) {
            0 -> {
                // A value that is not a List throws ClassCastException here.
                val state = value as List<*>
                val target = this.activity
                // Show the progress view until devices are found
                if (state.isEmpty()) {
                    view = (target.getBinding() as ActivityConnectedDevicesBinding).progressScan
                    view.visibility = View.VISIBLE
                    view = (target.getBinding() as ActivityConnectedDevicesBinding).rvDevices
                    view.visibility = View.GONE
                } else {
                    view = (target.getBinding() as ActivityConnectedDevicesBinding).progressScan
                    view.visibility = View.GONE
                    val param = target.getBinding() as ActivityConnectedDevicesBinding
                    view = param.rvDevices
                    view.visibility = View.VISIBLE
                    // Entries that are not ConnectedDeviceModel are dropped, so a non-empty list
                    // with none of them still shows the list view, with no items.
                    target.deviceAdapter.submitList(state.filterIsInstance<ConnectedDeviceModel>())
                }
            }
            1 -> {
                this.activity.finish()
            }
            else -> {
                val activityTx = this.activity

                try {
                    // Settings.Panel only exists from API 29, so older versions open the full
                    // Wi-Fi settings screen, while newer ones show the connectivity panel through
                    // the activity's result launcher.
                    if (Build.VERSION.SDK_INT <= 28) {
                        val settingsIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
                        activityTx.startActivity(settingsIntent)
                    } else {
                        val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                        val resultLauncher = activityTx.activityResultLauncher
                        resultLauncher.launch(panelIntent)
                    }
                } catch (exception: ActivityNotFoundException) {
                    // A failure to open either screen is printed and not rethrown, and the
                    // activity stays as it was.
                    exception.printStackTrace()
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
        }
    }
}
