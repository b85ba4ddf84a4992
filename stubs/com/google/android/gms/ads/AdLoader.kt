// Stand-in for AdMob com.google.android.gms.ads.AdLoader: a native request answers "no fill" unless a
// test queued an ad with fillNext.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val onLoaded: NativeAd.OnNativeAdLoadedListener?, private val listener: AdListener?) {
    fun loadAd(request: AdRequest) {
        LoadAdError.answer(fills, { onLoaded?.onNativeAdLoaded(it) }, { listener?.onAdFailedToLoad(it) })
    }

    companion object {
        private val fills = ArrayDeque<NativeAd>()

        /** Test-only: the next load gets [ad] instead of "no fill". */
        @JvmStatic
        fun fillNext(ad: NativeAd) = fills.add(ad)
    }

    class Builder(context: Context, adUnitId: String) {
        private var listener: AdListener? = null
        private var onLoaded: NativeAd.OnNativeAdLoadedListener? = null
        fun forNativeAd(loaded: NativeAd.OnNativeAdLoadedListener) = apply { onLoaded = loaded }
        fun withAdListener(adListener: AdListener) = apply { listener = adListener }
        fun withNativeAdOptions(options: NativeAdOptions) = this
        fun build() = AdLoader(onLoaded, listener)
    }
}
