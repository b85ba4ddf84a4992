/*
 * Receives the result of the interstitial reload that InterstitialShowListener starts after a
 * close (kind 0) or a failed show (kind 1). A loaded ad is stored back into the owner's holder,
 * and the owner's listener receives that same holder through onAdLoaded. Errors are wrapped in
 * AdError2. The kinds differ only on load failure: kind 0 nulls the holder's ad, and any other
 * kind leaves it unchanged.
 */
package ads.listener;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import errors.AdError2;

import callbacks.AdLoadCallback;

public final class ReloadListener extends AdLoadCallback {
    public final InterstitialShowListener owner;
    public final int kind;


    public ReloadListener(InterstitialShowListener owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }




    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        switch (kind) {
            case 0 -> {
                InterstitialShowListener manager =  owner;
                manager.holder.setInterstitialAd(null);
                AdError2 adError = new AdError2(error);
                manager.listener.onAdFailedToLoad(adError);
            }

            default -> {
                InterstitialShowListener manager =  owner;
                AdError2 adError = new AdError2(error);
                manager.listener.onAdFailedToLoad(adError);
            }
        }

    }

    /**
     * Show failures are forwarded the same way for every kind, and the holder is not modified.
     */
    @Override
    public void onAdFailedToShow(AdError error) {
       switch(kind) {
           case 0 -> {
               InterstitialShowListener manager =  owner;
               AdError2 adError = new AdError2(error);
               manager.listener.onAdFailedToShow(adError);
           }

           default -> {
               InterstitialShowListener manager =  owner;
               AdError2 adError = new AdError2(error);
               manager.listener.onAdFailedToShow(adError);
           }

       }
    }

    @Override
    public void onInterstitialLoaded(InterstitialAd ad) {
        switch (kind) {
            case 0 -> {
                Log.d("AzAds", "Admob shouldReloadAds success");
                InterstitialShowListener manager =  owner;
                // The holder is updated before onAdLoaded, so the listener reads the new ad from
                // it.
                manager.holder.setInterstitialAd(ad);
                manager.listener.onAdLoaded(manager.holder);
            }

            default -> {
                Log.d("AzAds", "Admob shouldReloadAds success");
                InterstitialShowListener manager =  owner;
                manager.holder.setInterstitialAd(ad);
                manager.listener.onAdLoaded(manager.holder);
            }

        }
    }
}
