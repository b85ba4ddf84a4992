package facebookads

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/** A Facebook native ad served through AdMob mediation; its events go to [adCallback]. */
class FacebookNativeAd {
    @JvmField var adCallback: MediationNativeAdCallback? = null
}
