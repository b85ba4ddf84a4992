/*
 * Sits between a native load and the caller's AdListenerWrapper and logs each event it forwards.
 * Only clicks, impressions, native loads and load failures are overridden. Closes, show failures
 * and rewards fall to AdEventListener's no-op defaults. A retry hands this same object to an
 * AdEventRouter, passing 0 for type 0 and 1 for any other type.
 */
package ads.listener;

import android.app.Activity;
import android.util.Log;

import app.ads.AdListenerWrapper;

import errors.AdError2;

import model.NativeAd2;

/**
 * Wraps a native load so that a failure loads adUnitId, the fallback unit, in the same slot through
 * AdManager.loadNative. Type 0 and other types differ only in log text, retry kind and which
 * loaded callback the delegate gets.
 */
public final class NativeAlternateListener extends AdEventListener {

    public final AdManager manager;
    public final AdEventListener delegate;
    public final Activity activity;
    public final String adUnitId;
    public final int slot;
    public final int type;

    public NativeAlternateListener(AdManager manager, AdListenerWrapper delegate, Activity activity, String adUnitId, int slot, int type) {
        this.type = type;
        this.manager = manager;
        this.delegate = delegate;
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.slot = slot;
    }

    @Override
    public void onAdClicked() {
        switch (type) {
            case 0 -> {
                Log.d("AzAds", "onAdClicked: loadNativePriorityAlternate priority");
                delegate.onAdClicked();
            }
            default -> {
                Log.d("AzAds", "onAdClicked: loadNativePriorityAlternateNew priority");
                delegate.onAdClicked();
            }
        }
    }

    @Override
    public void onAdFailedToLoad(AdError2 error) {
        switch (type){
        case 0 -> {
            Log.e("AzAds", "onAdFailedToLoad: loadNativePriorityAlternate priority - " + error.getMessage());
            // No retry counter is kept here. Each failure that reaches this method starts one more
            // loadNative on the same unit and slot.
            manager.loadNative(activity, adUnitId, slot, new AdEventRouter(this, 0));
        }
        default -> {
            Log.e("AzAds", "onAdFailedToLoad: loadNativePriorityAlternateNew priority - " + error.getMessage());
            // Every non-zero type takes this branch, so types 1, 2 and so on behave the same.
            manager.loadNative(activity, adUnitId, slot, new AdEventRouter(this, 1));
        }
    }
}

    @Override
    public void onAdImpression() {
        switch (type) {
            case 0 -> {
                Log.d("AzAds", "onAdImpression: loadNativePriorityAlternate priority");
                delegate.onAdImpression();
            }
            default -> {
                Log.d("AzAds", "onAdImpression: loadNativePriorityAlternateNew priority");
                delegate.onAdImpression();
            }
        }
    }

    /**
     * Type 0 delivers onNativeAdLoaded. Every other type delivers onNativeAdReloaded, which is a
     * no-op for any delegate that does not override it.
     */
    @Override
    public void onNativeAdLoaded(NativeAd2 nativeAd) {

        switch (type) {
            case 0 -> {
                Log.d("AzAds", "onNativeAdLoaded: loadNativePriorityAlternate priority");
                delegate.onNativeAdLoaded(nativeAd);
            }
            default -> {
                Log.d("AzAds", "onNativeAdLoaded: loadNativePriorityAlternateNew priority");
                delegate.onNativeAdReloaded(nativeAd);
            }
        }
    }
}
