/*
 * Lazily created singleton that starts interstitial, rewarded and native ad loads. It picks the
 * SDK from config.mediationProvider: 0 goes through MediationManager and Google Mobile Ads types,
 * and 1 goes through MaxAdsProvider and AppLovin MAX. config must be set before any load method
 * runs, because each method reads it first. Results reach the caller's AdEventListener through
 * wrapper listeners that build holders and convert SDK errors to AdError2. Any other provider
 * value matches no case, so no load starts and no callback fires.
 */
package ads.listener;

import app.suspend.AdLoadListener;
import admob.HolderLoadCallback;
import app.suspend.MediationManager;
import app.suspend.NativeAdLoadCallback;
import app.suspend.RewardedLoadCallback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.example.wifi6.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardedAd;

import helper.AdHelper;

import max.MaxAdsProvider;
import max.MaxNativeLoadListener;
import max.RevenueListener;

import model.AdPaidEvent;
import model.RewardedAdHolder;

import config.AdConfig;

import sdk.AdSdk;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Front-end for ad loading through AdMob or AppLovin MAX, chosen by the config.
 */
public final class AdManager {  public static volatile AdManager instance;
    public final StringBuilder log = new StringBuilder("");
    public Boolean       initialized    = false;
    public AdConfig      config;
    public Application   application;
    public final AtomicBoolean loading = new AtomicBoolean(false);
    public AdHelper loader;




    public AdManager() {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance. The field is also public
     * and volatile, so other code can read or replace it directly.
     */
    public static synchronized AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }



    /* ----------------------------------------------------------------
     *  Interstitial
     *-----------------------------------------------------------------*/
    public void loadInterstitial(Context context,
                                 String adUnitId,
                                 AdEventListener listener) {
        // Passed to the load callbacks rather than returned. The caller gets it back through
        // onAdLoaded.
        AdPaidEvent holder = new AdPaidEvent(4);


        switch (config.mediationProvider) {
            case 0 -> {
                MediationManager mediationManager = MediationManager.getInstance();
                // loadRewarded builds the same kind of callback around its own holder, with 2 as
                // this last argument.
                mediationManager.loadInterstitial(context, adUnitId, new HolderLoadCallback(this, holder, listener, 1));

            }

            case 1 -> {
                // MAX needs an Activity here; any other Context makes its cast throw
                // ClassCastException. The holder gets the loaded ad and its state from
                // InterstitialLoadListener when the load completes.
                MaxAdsProvider.getInstance().loadInterstitial(context, adUnitId, new InterstitialLoadListener(holder, listener));

            }
        }

    }

    /* ----------------------------------------------------------------
     *  Rewarded
     *-----------------------------------------------------------------*/
    public RewardedAdHolder loadRewarded(Activity act,
                                         String adUnitId,
                                         AdEventListener listener) {
        // Returns the holder at once. For AdMob, HolderLoadCallback fills it later; for MAX, it
        // holds the ad being loaded, whose isReady tells when the load is done.
        RewardedAdHolder holder = new RewardedAdHolder(4);
        switch (config.mediationProvider) {
            case 0 -> {
                MediationManager mediationManager = MediationManager.getInstance();
                HolderLoadCallback callback = new HolderLoadCallback(this, holder, listener, 2);
                // When adUnitId appears in the ad_test_unit_ids string array, reportAdUnit is
                // called with 4. The load still goes ahead in both cases.
                if (Arrays.asList(act.getResources().getStringArray(R.array.ad_test_unit_ids)).contains(adUnitId)) {
                    MediationManager.reportAdUnit(act, 4, adUnitId);
                }
                AdSdk.getInstance();
                // Stored on the shared MediationManager, so each rewarded load overwrites the unit
                // id left by the previous one.
                mediationManager.adUnitId = adUnitId;
                AdSdk.getInstance();
                // The load is asynchronous. RewardedLoadCallback receives the result together with
                // the manager, the holder callback and the activity.
                RewardedAd.load(act, adUnitId, new AdRequest.Builder().build(), new RewardedLoadCallback(mediationManager, callback, act));
            }

            case 1 -> {
                // Tracing SwitchingContentListener with type 6: only onAdFailedToLoad and
                // onAdDismissed reach listener. Clicks, closes, show failures, impressions and
                // completion are all dropped.
                holder.maxRewardedAd = MaxAdsProvider.getInstance().loadRewarded(act, adUnitId, new SwitchingContentListener(listener, 6));
            }
        }
        return holder;
    }



    /* ----------------------------------------------------------------
     *  Native
     *-----------------------------------------------------------------*/
    public void loadNative(Activity act,
                           String adUnitId, int slot, AdEventListener listener) {
        switch (config.mediationProvider) {
            case 0 -> {
                MediationManager mediationManager = MediationManager.getInstance();
                // Wraps each loaded Google NativeAd into a NativeAd2 tagged with slot.
                NativeLoadListener callback = new NativeLoadListener(listener, slot);
                // Same check as in loadRewarded, but reported with 5 instead of 4.
                if (Arrays.asList(act.getResources().getStringArray(R.array.ad_test_unit_ids)).contains(adUnitId)) {
                    MediationManager.reportAdUnit(act, 5, adUnitId);
                }
                AdSdk.getInstance();
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
                // NativeAdLoadCallback receives the loaded ad and AdLoadListener receives ad
                // events and failures. Both are built around the same NativeLoadListener, so the
                // caller sees a single stream of events.
                new AdLoader.Builder(act, adUnitId).forNativeAd(new NativeAdLoadCallback(callback, act, adUnitId))
                        .withAdListener(new AdLoadListener(mediationManager, callback, act, adUnitId, 1)).withNativeAdOptions(adOptions).build()
                        .loadAd(new AdRequest.Builder().build());
            }
            case 1 -> {
                MaxAdsProvider provider = MaxAdsProvider.getInstance();

                NativeAdViewListener wrapper = new NativeAdViewListener(listener, slot);
                AdSdk.getInstance();
                // On the MAX path, slot is the layout resource given to the binder, and
                // NativeAdViewListener later stores it as layoutId. The ad_* view ids must exist
                // in that layout for the assets to bind.
                MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(slot).setTitleTextViewId(R.id.ad_headline)
                        .setBodyTextViewId(R.id.ad_body).setAdvertiserTextViewId(R.id.ad_advertiser)
                        .setIconImageViewId(R.id.ad_app_icon).setMediaContentViewGroupId(R.id.ad_media)
                        .setOptionsContentViewGroupId(R.id.ad_options_view).setCallToActionButtonId(R.id.ad_call_to_action).build();
                // Kept on the shared MaxAdsProvider, which MaxNativeLoadListener also receives.
                // Each native load replaces this view.
                provider.nativeAdView = new MaxNativeAdView(binder, act);
                MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(adUnitId, act);
                nativeAdLoader.setRevenueListener(new RevenueListener(act, 0));
                nativeAdLoader.setNativeAdListener(new MaxNativeLoadListener(provider, wrapper));
                nativeAdLoader.loadAd(provider.nativeAdView);

            }
        }

    }

}
