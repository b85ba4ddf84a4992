// Stand-in for AppLovin MAX com.applovin.mediation.ads.MaxRewardedAd (see MaxFullscreenAd).
package com.applovin.mediation.ads

import android.app.Activity

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId) {
    companion object {
        private val instances = HashMap<String, MaxRewardedAd>()

        /**
         * Per-unit singleton like AppLovin's; activity ignored.
         */
        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity) = instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
