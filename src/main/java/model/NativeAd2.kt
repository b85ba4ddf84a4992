package model

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.gms.ads.nativead.NativeAd

/** One loaded native ad (AdMob NativeAd, or MAX view and ad) with the layout it is shown in. */
class NativeAd2(@JvmField val type: Int) {
    @JvmField var layoutId = 0
    @JvmField var nativeAd: NativeAd? = null
    @JvmField var maxNativeAdView: MaxNativeAdView? = null
    @JvmField var maxAd: MaxAd? = null
    @JvmField var state: AdLoadState? = null
}
