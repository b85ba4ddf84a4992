/*
 * The base MAX full-screen listener, which forwards each event to an optional MaxAdCallback. With
 * a null callback every event is ignored, except that a display still closes the provider's
 * loading dialog. Subclasses override single events and may call super to keep this relay.
 */
package max

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import fullscreen.MaxAdCallback

/** Relays a MAX full-screen ad's events to [callback]; [kind] is the caller's code. */
open class RewardedAdListener(val provider: MaxAdsProvider, val callback: MaxAdCallback?, val kind: Int) :
    MaxRewardedAdListener {
    override fun onAdLoaded(loaded: MaxAd) {}
    override fun onAdDisplayed(ad: MaxAd) {
        // Dismisses the dialog only if it is showing.
        provider.loadingDialog?.takeIf { it.isShowing }?.dismiss()
        callback?.onAdImpression()
    }
    override fun onAdHidden(ad: MaxAd) {
        callback?.onAdClosed()
    }
    override fun onAdClicked(ad: MaxAd) {
        callback?.onAdClicked()
    }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        callback?.onAdFailedToLoad(error)
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        callback?.onAdFailedToShow(error)
    }
    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        callback?.onUserRewarded(reward)
    }
}
