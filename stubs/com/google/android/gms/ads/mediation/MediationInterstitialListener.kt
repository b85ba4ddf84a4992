// Stand-in for AdMob com.google.android.gms.ads.mediation.MediationInterstitialListener: what a
// mediation adapter reports about its interstitial.
package com.google.android.gms.ads.mediation

import com.google.android.gms.ads.AdError

interface MediationInterstitialListener {
    fun onAdClicked(adapter: Any)
    fun onAdClosed(adapter: Any)
    fun onAdFailedToLoad(adapter: Any, error: AdError)
    fun onAdLeftApplication(adapter: Any)
    fun onAdLoaded(adapter: Any)
    fun onAdOpened(adapter: Any)
}
