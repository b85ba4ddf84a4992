/*
 * Builds one of two objects for the show-password screen, chosen by kind. Kind 0 builds a native
 * ad controller through CoroutineUtils. It passes two ad unit ids, the activity's N006 and N013
 * settings flags and the small native layout. Any other kind yields a WifiPasswordAdapter bound to
 * the activity.
 */
package app.wifi.showpassword

import adapters.WifiPasswordAdapter
import com.example.wifi6.R
import com.example.wifi6.ui.show_password.ShowPasswordActivity
import utils.CoroutineUtils

class ShowPasswordAdapterFactory(val activity: ShowPasswordActivity, private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        // Only 0 is special; every other kind value, negative ones included, falls to the adapter
        // branch.
        return when (kind) {
            0 -> {
                val isN006 = activity.settings.isN006Enabled
                val isN013 = activity.settings.isN013Enabled
                CoroutineUtils.createNativeAdController(
                    activity,
                    "ca-app-pub-0000000000000000/0000000001",
                    isN006,
                    R.layout.wifi_layout_native_small,
                    "ca-app-pub-0000000000000000/0000000002",
                    isN013,
                    activity,
                    null
                )
            }

            else -> WifiPasswordAdapter(activity)
        }
    }
}
