/*
 * Base listener for ad events. Every method is an empty no-op, so subclasses override only the
 * events they handle and silently drop the rest. Load callbacks carry the holder objects that the
 * loaders build.
 */
package ads.listener;

import errors.AdError2;
import events.NavigationEvent;
import model.AdPaidEvent;
import model.NativeAd2;

public abstract class AdEventListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    public void onAdFailedToLoad(AdError2 error) {}
    public void onAdFailedToShow(AdError2 error) {}
    public void onAdImpression() {}
    public void onAdDismissed() {}
    public void onAdCompleted() {}
    public void onAdLoaded(AdPaidEvent holder) {}
    public void onAdStarted() {}
    public void onNativeAdLoaded(NativeAd2 nativeAd) {}
    public void onNativeAdReloaded(NativeAd2 nativeAd) {}
    public void onNextAction() {}
    public void onAdUnavailable() {}
    public void onUserEarnedReward(NavigationEvent reward) {}
}
