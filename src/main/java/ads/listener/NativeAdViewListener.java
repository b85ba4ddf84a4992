/*
 * Adapts MAX native callbacks for AdManager.loadNative. The loaded view and ad are packed into a
 * new NativeAd2, marked loaded and tagged with slot as its layoutId. Load failures are converted
 * to AdError2 and clicks pass through. No other callbacks are overridden here.
 */
package ads.listener;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import fullscreen.MaxAdCallback;

import errors.AdError2;

import model.AdLoadState;
import model.NativeAd2;

public final class NativeAdViewListener extends MaxAdCallback {
    public final AdEventListener listener;
    public final int slot;

    public NativeAdViewListener(AdEventListener listener, int slot) {
        this.listener = listener;
        this.slot = slot;
    }

    @Override public void onAdClicked() { listener.onAdClicked(); }

    @Override public void onAdFailedToLoad(MaxError e) { listener.onAdFailedToLoad(new AdError2(e)); }


    @Override
    public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
        NativeAd2 holder = new NativeAd2(4);
        holder.layoutId = slot;
        holder.maxNativeAdView = view;
        holder.maxAd = ad;
        holder.state = AdLoadState.AD_LOADED;
        listener.onNativeAdLoaded(holder);
    }
}
