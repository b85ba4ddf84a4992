package ads.onboarding

import com.example.wifi6.R
import nativead.NativeAdController

/** The onboarding ad page's unit (the one OnboardingActivity preloads). */
object AppAdsIds {
    const val onboardingAd = "ca-app-pub-0000000000000000/0000000001"
}

/** Builds the native ad slot of one unit, shown in the onboarding layout. */
class AdHolder(private val adUnitId: String) {
    fun createAdView(): NativeAdController? = NativeAdController(adUnitId = adUnitId, layoutId = R.layout.ads_native_onboarding)

    companion object {
        fun nativeAdHolder(adUnitId: String) = AdHolder(adUnitId)
    }
}
