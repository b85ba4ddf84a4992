/*
 * Adapts the MAX interstitial load result for AdManager.loadInterstitial. A non-null result has
 * its MAX ad copied into the caller's holder, which is then marked loaded and passed on. A null
 * result is reported as a load failure. Every other event falls to the no-op defaults.
 */
package ads.listener;

import errors.AdError2;

import model.AdLoadState;
import model.AdPaidEvent;

public final class InterstitialLoadListener extends AdEventListener {

    public final AdPaidEvent holder;
    public final AdEventListener delegate;

    public InterstitialLoadListener(AdPaidEvent holder, AdEventListener delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }

    @Override
    public void onAdFailedToLoad(AdError2 error) {
        delegate.onAdFailedToLoad(error);
    }

    @Override
    public void onAdLoaded(AdPaidEvent ad) {
        if (ad != null) {
            holder.maxInterstitialAd = ad.maxInterstitialAd;
            holder.state = AdLoadState.AD_LOADED;
            delegate.onAdLoaded(holder);
        } else {
            AdError2 error = new AdError2();
            error.message = "Interstitial loaded but null";
            delegate.onAdFailedToLoad(error);
        }
    }
}
