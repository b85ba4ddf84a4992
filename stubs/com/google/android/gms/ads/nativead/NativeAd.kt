// Stand-in for AdMob com.google.android.gms.ads.nativead.NativeAd: a loaded native ad (only a test builds one).
package com.google.android.gms.ads.nativead

open class NativeAd {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
