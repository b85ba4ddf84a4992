package model

import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Holds one interstitial (AdMob or MAX) and its load state; [type] is the holder kind. */
class AdPaidEvent(@JvmField val type: Int) {
    @JvmField var interstitialAd: InterstitialAd? = null
    @JvmField var maxInterstitialAd: MaxInterstitialAd? = null
    @JvmField var state: AdLoadState? = null

    val adMobAd get() = interstitialAd
    val maxAd get() = maxInterstitialAd

    fun setInterstitialAd(ad: InterstitialAd?) {
        interstitialAd = ad
    }
}
