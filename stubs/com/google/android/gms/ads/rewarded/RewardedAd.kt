// Stand-in for AdMob com.google.android.gms.ads.rewarded.RewardedAd: a load answers "no fill"
// unless a test queued an ad with fillNext; showing one reports shown, impression and dismissed, and grants its reward.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardedAd(adUnitId: String) : FullScreenAd(adUnitId) {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) =
        play { listener.onUserEarnedReward(RewardItem(1, "reward")) }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            LoadAdError.answer(fills, callback::onAdLoaded, callback::onAdFailedToLoad)
        }

        private val fills = ArrayDeque<RewardedAd>()

        /** Test-only: the next load gets [ad] instead of "no fill". */
        @JvmStatic
        fun fillNext(ad: RewardedAd) = fills.add(ad)
    }
}
