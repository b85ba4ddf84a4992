/*
 * Base for AppLovin MAX ad listeners: subclasses override just the events they need, among them
 * load and show failures with their MaxError, native-ad delivery with its view, and rewards.
 */
package fullscreen

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.nativeAds.MaxNativeAdView

/** AppLovin MAX-side ad callback; every event is a no-op unless overridden. */
abstract class MaxAdCallback {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    open fun onAdFailedToLoad(error: MaxError?) {}
    open fun onAdFailedToShow(error: MaxError?) {}
    open fun onAdImpression() {}
    open fun onAdDismissed() {}
    open fun onAdCompleted() {}
    open fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd?) {}
    open fun onUserRewarded(reward: MaxReward?) {}
    open fun onInitialized() {}
}
