/*
 * Builds one of two objects for the signal strength screen, chosen by kind. Kind 0 reads the
 * banner and native flags from the activity's settings and passes them to CoroutineUtils.loadAds,
 * together with two ad unit id strings and the banner layout. Any other kind yields a
 * SignalStrengthAdapter over the activity.
 */
package callanor

import adapters.SignalStrengthAdapter
import com.example.wifi6.R
import com.example.wifi6.ui.signal_strength.SignalStrengthActivity
import utils.CoroutineUtils

class SignalStrengthFactory(
    private val activity: SignalStrengthActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Both flags are read again on each call, so a settings change takes effect on the
                // next invocation.
                val bannerAd = activity.settings.showBanner()
                val nativeAd = activity.settings.showNative()
                CoroutineUtils.loadAds(
                    activity,
                    "ca-app-pub-0000000000000000/1111111111",
                    bannerAd,
                    R.layout.banner_ad_signal_strength,
                    "ca-app-pub-0000000000000000/2222222222",
                    nativeAd,
                    activity,
                    null,
                    160
                )
            }
            else -> SignalStrengthAdapter(activity)
        }
    }
}
