package nativead

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

/** A Pangle native ad served through AdMob mediation; its events go to [adCallback]. */
class PangleNativeAd {
    @JvmField var adCallback: MediationNativeAdCallback? = null
}
