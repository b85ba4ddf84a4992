/*
 * Stores an AdMob load result on the holder it was given. The cast, not kind, decides the path,
 * and a holder of the wrong type throws ClassCastException. Failures are wrapped and forwarded
 * whatever the kind.
 */
package admob

import ads.listener.AdEventListener
import ads.listener.AdManager
import callbacks.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import errors.AdError2
import model.AdLoadState
import model.AdPaidEvent
import model.RewardedAdHolder

/** Puts an AdMob load result into [holder]: kind 1 an interstitial (AdPaidEvent), kind 2 a rewarded ad (RewardedAdHolder). */
class HolderLoadCallback(val manager: AdManager, val holder: Any, val listener: AdEventListener, val kind: Int) : AdLoadCallback() {
    /**
     * The state becomes AD_LOADED before the listener is told, so the listener sees a ready
     * holder.
     */
    override fun onInterstitialLoaded(ad: InterstitialAd) {
        val interstitial = holder as AdPaidEvent
        interstitial.setInterstitialAd(ad)
        interstitial.state = AdLoadState.AD_LOADED
        listener.onAdLoaded(interstitial)
    }

    /**
     * Unlike the interstitial path, the listener is not called here.
     */
    override fun onAdLoaded(ad: RewardedAd) {
        val rewarded = holder as RewardedAdHolder
        rewarded.adMobAd = ad
        rewarded.state = AdLoadState.AD_LOADED
    }

    /**
     * Both kinds report failures, and a null error is wrapped as it is.
     */
    override fun onAdFailedToLoad(error: LoadAdError?) = listener.onAdFailedToLoad(AdError2(error))
}
