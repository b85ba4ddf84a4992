/*
 * Builds one splash dependency per index: 0 gives an ad helper, 1 a banner loader for the splash
 * unit, and any other index reapplies remote config, starts the ad flow and returns Unit.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import banner.AdRequestConfig
import banner.BannerAdLoader
import com.example.wifi6.ui.splash.SplashActivity
import kotlinx.coroutines.launch

class SplashLambda(private val activity: SplashActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> SplashAdHelper(activity)

            1 -> {
                val prefs = activity.settings
                // The banner is enabled only when B001 is on and canShowAds allows ads.
                val enableB001 = prefs.enableB001 && prefs.canShowAds()
                BannerAdLoader(
                    activity,
                    activity,
                    AdRequestConfig("YOUR_BANNER_SPLASH_AD_UNIT_ID", enableB001, false)
                )
            }

            else -> {
                activity.applyRemoteUpdateConfig(activity)
                // The launch returns at once, so invoke yields Unit while the ad flow runs on the
                // activity's lifecycle scope.
                activity.lifecycleScope.launch {
                    splashLaunchCoroutine(activity)
                }
                Unit
            }
        }
    }

}
