// Stand-in for AppLovin MAX com.applovin.mediation.nativeAds.MaxNativeAdLoader: a load answers "no fill"
// through onNativeAdLoadFailed, posted on the main looper.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

class MaxNativeAdLoader(private val adUnitId: String, context: Context) {
    private var listener: MaxNativeAdListener? = null

    fun setRevenueListener(listener: MaxAdRevenueListener?) {}

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun loadAd(view: MaxNativeAdView?) {
        Handler(Looper.getMainLooper()).post { listener?.onNativeAdLoadFailed(adUnitId, MaxError.NoFill) }
    }
}
