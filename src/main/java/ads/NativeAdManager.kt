/*
 * Requests a native ad for an activity through CoroutineUtils.loadNative, passing two ad unit ids,
 * a loading-dialog layout, and the N006 and N013 preference flags.
 */
package ads

import preferences.AppPreferences

import android.app.Activity

import utils.CoroutineUtils
import com.example.wifi6.R

class NativeAdManager(
    val settings: AppPreferences
) {
    fun loadNativeAd(activity: Activity) {
        CoroutineUtils.loadNative(activity,
            "ca-app-pub-0000000000000000/0000000003",
            "ca-app-pub-0000000000000000/0000000004",
            R.layout.ads_native_ads_loading_website_dialog,
            settings.isN006Enabled,
            settings.isN013Enabled,
            1
        )
    }
}
