/*
 * Supplies one of two things: ad loading for the screen, driven by the settings' banner and native
 * flags, or a new wifi list adapter. It returns whatever that step produces.
 */
package app.wifilocation

import adapters.WifiListAdapter
import ads.loadAds
import com.example.wifi6.R
import com.example.wifi6.ui.wifi_location.WifiLocationActivity

// action 0 loads the screen's ads, any other action creates the wifi list adapter
class WifiLocationProvider(private val activity: WifiLocationActivity, val action: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        return when (action) {
            0 -> with(activity.settings) {
                loadAds(
                    activity,
                    unitId = "ca-app-pub-0000000000000000/1111111111",
                    showBanner = showBanner(),
                    bannerRootViewId = R.layout.layout_native_ad,
                    nativeAdId = "ca-app-pub-0000000000000000/2222222222",
                    showNative  = showNative(),
                    surface = activity
                )
            }
            else -> WifiListAdapter(activity, true)
        }
    }
}
