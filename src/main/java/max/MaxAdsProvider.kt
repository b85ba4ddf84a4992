/*
 * A process-wide singleton that starts MAX interstitial and rewarded loads and holds one splash
 * interstitial between its load and its show. Each ad gets a RewardedAdListener bound to this
 * provider, so when a shown ad is displayed, loadingDialog closes. The splash ad must be loaded
 * with loadSplashInterstitial before loadAd can show it, and loadAd empties the slot, so each
 * loaded splash ad is shown at most once.
 */
package max

import android.app.Activity
import android.content.Context
import ads.listener.AdEventListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import dialog.AdLoadingDialog
import errors.AdError2
import fullscreen.MaxAdCallback
import model.AdPaidEvent

/** The AppLovin MAX side of the ad layer (also reached as MaxAdsHelper): loads and the show state. */
class MaxAdsProvider private constructor() {
    var attempts = 0
    var loadingDialog: AdLoadingDialog? = null
    @JvmField var nativeAdView: MaxNativeAdView? = null
    var context: Context? = null
    private var splashAd: MaxInterstitialAd? = null

    fun loadInterstitial(context: Context, adUnitId: String, listener: AdEventListener) {
        // The cast throws unless the context is an Activity.
        val ad = MaxInterstitialAd(adUnitId, context as Activity)
        ad.setListener(object : RewardedAdListener(this, null, 0) {
            // A successful load reaches the caller as an AdPaidEvent of type 4 that holds this ad.
            override fun onAdLoaded(loaded: MaxAd) = listener.onAdLoaded(AdPaidEvent(4).also { it.maxInterstitialAd = ad })
            override fun onAdLoadFailed(adUnitId: String, error: MaxError) = listener.onAdFailedToLoad(AdError2(error))
        })
        ad.loadAd()
    }

    fun loadRewarded(activity: Activity, adUnitId: String, callback: MaxAdCallback): MaxRewardedAd =
        MaxRewardedAd.getInstance(adUnitId, activity).also {
            it.setListener(RewardedAdListener(this, callback, 0))
            it.loadAd()
        }

    /** Loads the splash interstitial; its events go to [callback]. */
    fun loadSplashInterstitial(activity: Activity, callback: MaxAdCallback) {
        splashAd = MaxInterstitialAd(SPLASH_UNIT, activity).also {
            it.setListener(RewardedAdListener(this, callback, 0))
            it.loadAd()
        }
    }

    /** Shows the splash interstitial still held and ready (none when it was shown or never loaded). */
    fun loadAd(activity: Activity, callback: MaxAdCallback) {
        // Returns silently when no splash ad is held or when it is not ready yet; an ad that is
        // not ready stays held for a later call.
        val ad = splashAd?.takeIf { it.isReady } ?: return
        splashAd = null
        // Replacing the listener sends the show's events to this caller's callback instead of the
        // loader's.
        ad.setListener(RewardedAdListener(this, callback, 0))
        ad.showAd()
    }

    companion object {
        const val SPLASH_UNIT = "YOUR_INTER_SPLASH_AD_UNIT_ID"
        private val instance = MaxAdsProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}
