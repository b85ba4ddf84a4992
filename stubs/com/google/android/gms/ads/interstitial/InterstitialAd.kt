// Stand-in for AdMob com.google.android.gms.ads.interstitial.InterstitialAd: a load answers "no fill"
// unless a test queued an ad with fillNext; showing one reports shown, impression and dismissed.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError

class InterstitialAd(adUnitId: String) : FullScreenAd(adUnitId) {
    fun show(activity: Activity) = play()

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            LoadAdError.answer(fills, callback::onAdLoaded, callback::onAdFailedToLoad)
        }

        private val fills = ArrayDeque<InterstitialAd>()

        /** Test-only: the next load gets [ad] instead of "no fill". */
        @JvmStatic
        fun fillNext(ad: InterstitialAd) = fills.add(ad)
    }
}
