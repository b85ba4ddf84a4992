/*
 * Relays show-time events of an interstitial to an AdEventListener. After a close or a failed
 * show, it decides whether the holder is emptied or reloaded in place through ReloadListener.
 */
package ads.listener;

import app.suspend.MediationManager;

import android.content.Context;
import android.util.Log;

import com.example.wifi6.ui.home.HomeActivity;
import com.google.android.gms.ads.AdError;

import app.ads.AdListenerWrapper;

import errors.AdError2;

import model.AdPaidEvent;

import callbacks.AdLoadCallback;

public final class InterstitialShowListener extends AdLoadCallback {
    public final AdPaidEvent holder;

    public final boolean   reloadOnClose;
    public final AdEventListener listener;
    public final Context context;


    public InterstitialShowListener(AdListenerWrapper listener, HomeActivity context, AdPaidEvent holder) {
        this.listener         = listener;
        this.reloadOnClose    = false;
        this.context          = context;
        this.holder           = holder;
    }


    @Override
    public void onAdClicked() {
        listener.onAdClicked();
    }

    @Override
    public void onAdClosed() {
        // The listener is notified before the holder is touched, so during onAdClosed it still
        // sees the old ad.
        Log.d("AzAds", "onAdClosed: ");
        listener.onAdClosed();
        // The reload reads the unit id from holder.interstitialAd, so this must happen before
        // anything clears it. Kind 0 stores the new ad in the same holder and nulls it if the
        // reload fails. Otherwise the holder's ad is set to null.
        if (reloadOnClose) {
            MediationManager.getInstance().loadInterstitial(context, holder.interstitialAd.getAdUnitId(), new ReloadListener(InterstitialShowListener.this,0));
        } else {
            holder.setInterstitialAd(null);
        }
    }

    @Override
    public void onAdFailedToShow(AdError error) {
        Log.d("AzAds", "onAdFailedToShow: ");
        // The Google error is wrapped so that listeners receive AdError2 for both SDKs.
        AdError2 adError = new AdError2(error);
        listener.onAdFailedToShow(adError);
        if (reloadOnClose) {
            // Kind 1 behaves like kind 0, except that a failed reload leaves the holder as it was.
            MediationManager.getInstance().loadInterstitial(context, holder.interstitialAd.getAdUnitId(), new ReloadListener(InterstitialShowListener.this,1));
        } else {
            holder.setInterstitialAd(null);
        }
    }

    @Override
    public void onAdImpression() {
        listener.onAdImpression();
    }

    @Override
    public void onAdStarted() {
        listener.onAdStarted();
    }

        @Override
        public void onNextAction() {
            Log.d("AzAds", "onNextAction: ");
            listener.onNextAction();
        }



}
