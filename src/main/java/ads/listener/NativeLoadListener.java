/*
 * Adapts Google Mobile Ads native callbacks for the AdMob branch of AdManager.loadNative, where
 * one instance serves both the loaded-ad callback and the ad listener. Each loaded NativeAd is
 * wrapped in a new NativeAd2 that carries slot as layoutId and is marked loaded. Load and show
 * errors are converted to AdError2, while clicks and impressions pass straight through.
 */
package ads.listener;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import errors.AdError2;

import model.AdLoadState;
import model.NativeAd2;

import callbacks.AdLoadCallback;

public final class NativeLoadListener extends AdLoadCallback {
    public final AdEventListener listener;
    public final int slot;

    public NativeLoadListener(AdEventListener listener, int slot) {
        this.listener = listener;
        this.slot = slot;
    }

    @Override public void onAdClicked() {
        listener.onAdClicked();
    }
    @Override public void onAdFailedToLoad(LoadAdError e) {
        listener.onAdFailedToLoad(new AdError2(e));
    }
    @Override public void onAdFailedToShow(AdError e) {
        listener.onAdFailedToShow(new AdError2(e));
    }
    @Override public void onAdImpression() {
        listener.onAdImpression();
    }



    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        NativeAd2 holder = new NativeAd2(4);
        holder.layoutId = slot;
        holder.nativeAd = nativeAd;
        holder.state = AdLoadState.AD_LOADED;
        listener.onNativeAdLoaded(holder);
    }
}
