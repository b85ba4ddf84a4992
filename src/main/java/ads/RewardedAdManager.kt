/*
 * Loads a rewarded ad into adHolder when enableR001 and isAllAdsEnabled are on, and logs an
 * analytics event before the request. The loading guard and the readiness test follow the same
 * rules as the interstitial load.
 */
package ads

import model.RewardedAdHolder
import ads.listener.AdEventRouter
import ads.listener.AdManager
import app.ads.AdListenerWrapper
import app.remoteconfig.AnalyticsEvents
import preferences.AppPreferences

import android.app.Activity

class RewardedAdManager(
    val settings: AppPreferences
) {
    var adHolder: RewardedAdHolder? = null
    var loading = false

    fun loadRewardedAd(activity: Activity) {
        if (loading) return

        val isLoaded = adHolder?.let { holder ->
            (holder.maxAd?.isReady == true) || holder.adMobAd != null
        } == true

        if (isLoaded) return

        if (settings.enableR001 && settings.isAllAdsEnabled) {
            AnalyticsEvents.logSimpleEvent("load_reward_ads")

            loading = true

            // Unlike the interstitial load, the holder returned by loadRewarded is stored at once,
            // so it can exist before its ad is ready; enableR002 chooses the unit id and the
            // listener.
            adHolder = if (settings.enableR002 && settings.isAllAdsEnabled) {
                AdManager.getInstance().loadRewarded(
                    activity,
                    "ca-app-pub-0000000000000000/0000000005",
                    AdListenerWrapper(3, this, activity)
                )
            } else {
                AdManager.getInstance().loadRewarded(
                    activity,
                    "ca-app-pub-0000000000000000/0000000006",
                    AdEventRouter(this, 5)
                )
            }
        }
    }
}
