// Stand-in for AdMob com.google.android.gms.ads.mediation.MediationNativeAdCallback: what a mediation
// adapter reports about a shown native ad.
package com.google.android.gms.ads.mediation

interface MediationNativeAdCallback {
    fun onVideoComplete()
    fun reportAdClicked()
    fun reportAdImpression()
}
