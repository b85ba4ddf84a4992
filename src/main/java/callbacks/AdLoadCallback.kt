/*
 * Gives AdMob ad events one base type: a caller subclasses it and overrides only the events it
 * handles. Loaded ads come through four methods, one for each kind of ad.
 */
package callbacks

import android.view.ViewGroup
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** AdMob-side ad callback; every event is a no-op unless overridden. */
abstract class AdLoadCallback {
    open fun onAdClicked() {}
    open fun onAdClosed() {}
    /**
     * Both failure events take nullable errors, so an override must handle null.
     */
    open fun onAdFailedToLoad(error: LoadAdError?) {}
    open fun onAdFailedToShow(error: AdError?) {}
    open fun onAdImpression() {}
    open fun onAdDismissed() {}
    open fun onAdCompleted() {}
    open fun onAdStarted() {}
    open fun onNextAction() {}
    /**
     * These two onAdLoaded overloads differ only by parameter type: a banner arrives as a
     * ViewGroup, a rewarded ad as RewardedAd.
     */
    open fun onAdLoaded(banner: ViewGroup) {}
    open fun onAdLoaded(ad: RewardedAd) {}
    open fun onNativeAdLoaded(ad: NativeAd) {}
    open fun onInterstitialLoaded(ad: InterstitialAd) {}
}
