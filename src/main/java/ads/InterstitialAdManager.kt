/*
 * Loads and shows one interstitial ad held in adHolder, gated by flags in AppPreferences. load
 * picks one of two ad unit ids and listener kinds and passes this manager to the listener.
 * forceShow checks that the ad is ready, that showCount is odd and that the flags are on. It then
 * branches on the configured mediationProvider to wire listeners, a loading dialog and a delayed
 * show, or it runs the caller's callbacks at once. Each forceShow call ends by calling load and
 * incrementing showCount, so the next ad is requested after every attempt.
 */
package ads

import model.AdPaidEvent
import ads.listener.AdManager
import ads.listener.InterstitialShowListener
import app.ads.AdListenerWrapper
import max.MaxAdsProvider
import max.MaxShowListener
import max.RevenueListener as MaxRevenueListener
import sdk.AdSdk
import app.suspend.DelayedDismissTask
import app.suspend.AdFullScreenCallback
import app.suspend.MaxShowHelper
import app.suspend.MediationManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.wifi6.ui.home.HomeActivity
import dialog.AdLoadingDialog
import preferences.AppPreferences
import android.content.Context
import android.os.Handler
import android.util.Log

class InterstitialAdManager(
    val settings: AppPreferences
) {
    /**
     * The ad that counts as ready when its maxAd reports isReady or its adMobAd is non-null. This
     * class never assigns it; load hands this manager to its listeners instead.
     */
    var adHolder: AdPaidEvent? = null
    var loading = false
    /**
     * Counts forceShow calls from 1, and only odd values allow a show: calls made with 1 and 3 may
     * show, while 2 and 4 never do.
     */
    var showCount = 1

    /**
     * Starts a request only when none is pending, no ready ad is held, and enableI002 and
     * isAllAdsEnabled are both on.
     */
    fun load(context: Context) {
        // Blocks overlapping requests; the load's listener sets it back to false when the load ends.
        if (loading) return

        // A null holder makes the let yield null, and the == true comparison turns that into
        // false.
        val isLoaded = adHolder?.let { ad ->
            (ad.maxAd?.isReady == true) || ad.adMobAd != null
        } == true

        if (isLoaded) return

        // isAllAdsEnabled is already true inside this block, so only enableI004 chooses between
        // the two ad unit ids and listener types.
        if (settings.enableI002 && settings.isAllAdsEnabled) {
            // Set before the request so that a second call made during it returns early; when the
            // flags are off, loading stays false.
            loading = true

            if (settings.enableI004 && settings.isAllAdsEnabled) {
                AdManager.getInstance().loadInterstitial(
                    context,
                    "ca-app-pub-0000000000000000/0000000001",
                    AdListenerWrapper(1, this, context)
                )
            } else {
                AdManager.getInstance().loadInterstitial(
                    context,
                    "ca-app-pub-0000000000000000/0000000002",
                    AdLoadAction(this, 1)
                )
            }
        }
    }

    /**
     * Shows the loaded interstitial on every other call; otherwise runs both callbacks right away.
     * Always starts loading the next ad afterwards.
     */
    fun forceShow(
        activity: HomeActivity,
        onDismiss: () -> Unit,
        onClosed: () -> Unit
    ) {
        val isLoaded = adHolder?.let { ad ->
            (ad.maxAd?.isReady == true) || ad.adMobAd != null
        } == true

        var shouldShow = false
        // A show needs a ready ad, an odd showCount, and enableI002 with isAllAdsEnabled; any
        // other case falls through to the else branch at the end.
        if (isLoaded && (showCount % 2 == 1)) {
            if (settings.enableI002 && settings.isAllAdsEnabled) {
                shouldShow = true
            } else {
                shouldShow = false
            }
        } else {
            shouldShow = false
        }

        if (shouldShow) {
            run showAd@{
                // The local copy lets the null check below smart-cast it for the rest of the
                // block.
                val adHolder = adHolder
                // Wraps the caller's two lambdas; its onNextAction is the exit taken when no ad
                // can be shown before a provider is chosen.
                val callback = AdListenerWrapper(2, onDismiss, onClosed)
                val sharedPrefs = activity.getSharedPreferences("az_ad_pref", Context.MODE_PRIVATE)
                // Milliseconds since the stored last interstitial impression; with nothing stored,
                // the default of 0 makes this the current epoch time.
                val timeSinceLast = System.currentTimeMillis() - sharedPrefs.getLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", 0L)

                if (timeSinceLast < 0L * 1000L) {
                    Log.i("AzAds", "forceShowInterstitial: ignore by interval impression interstitial time")
                    callback.onNextAction()
                    return@showAd
                }

                // Rechecks readiness on the local copy, so both provider branches can use it
                // without null handling.
                if (adHolder == null || (adHolder.maxAd?.isReady != true && adHolder.adMobAd == null)) {
                    Log.e("AzAds", "forceShowInterstitial: ApInterstitialAd is not ready")
                    callback.onNextAction()
                    return@showAd
                }

                // Only providers 1 and 0 are handled; for any other value this block does nothing
                // and neither caller callback runs here.
                when (AdManager.getInstance().config.mediationProvider) {
                    1 -> {
                        val helper = MaxShowHelper(AdManager.getInstance(), callback, adHolder, 2)
                        val maxProvider = MaxAdsProvider.getInstance()
                        val maxAd = adHolder.maxAd

                        // Preset to 3 so that the increment below makes it 4, which passes the
                        // attempts >= 3 check and leads to the show path.
                        maxProvider.attempts = 3

                        // The first call without IS_FIRST_OPEN stamps the start of a window. Later
                        // calls clear and restamp this prefs file once 86400000 ms (24 hours) have
                        // passed, which also resets the per-ad-unit counts read below.
                        if (!activity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                            activity.getSharedPreferences("setting_applovin.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                            activity.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply()
                        } else {
                            val savedFirstTime = activity.getSharedPreferences("setting_applovin.pref", 0).getLong("KEY_FIRST_TIME", System.currentTimeMillis())
                            if (System.currentTimeMillis() - savedFirstTime >= 86400000L) {
                                activity.getSharedPreferences("setting_applovin.pref", 0).edit().clear().apply()
                                activity.getSharedPreferences("setting_applovin.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                            }
                        }

                        AdSdk.getInstance()

                        if (maxAd != null && maxAd.isReady) {
                            val revenueListener = MaxRevenueListener(activity)
                            maxAd.setRevenueListener(revenueListener)
                            maxAd.setListener(MaxShowListener(maxProvider, activity, helper, maxAd))

                            // Impression count stored under the ad unit id in the same file; at
                            // 100 or more the helper is cancelled until the 24-hour reset clears
                            // the file.
                            val impressionCount = activity.getSharedPreferences("setting_applovin.pref", 0).getInt(maxAd.adUnitId, 0)
                            if (impressionCount >= 100) {
                                helper.cancel()
                            } else {
                                maxProvider.attempts++
                                if (maxProvider.attempts >= 3) {
                                    // Proceeds only while the app process is at least RESUMED;
                                    // otherwise attempts is reset and the helper is neither
                                    // started nor cancelled.
                                    if (ProcessLifecycleOwner.get().lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
                                        try {
                                            // Dismisses any dialog still showing before replacing
                                            // it, so the provider tracks one loading dialog at a
                                            // time.
                                            val shownDialog = maxProvider.loadingDialog
                                            if (shownDialog != null && shownDialog.isShowing) {
                                                maxProvider.loadingDialog?.dismiss()
                                            }
                                            maxProvider.loadingDialog = AdLoadingDialog(activity, 0)
                                            // If start or showing the dialog throws, the helper is
                                            // cancelled and the method leaves before the delayed
                                            // show is posted.
                                            try {
                                                helper.start()
                                                maxProvider.loadingDialog?.setCancelable(false)
                                                maxProvider.loadingDialog?.show()
                                            } catch (e: Exception) {
                                                helper.cancel()
                                                return@showAd
                                            }
                                        } catch (e: Exception) {
                                            // A failure while creating the dialog only clears the
                                            // field; the delayed show below is still posted.
                                            maxProvider.loadingDialog = null
                                            e.printStackTrace()
                                        }
                                        // The ad is shown 800 ms after the loading dialog appears.
                                        // attempts is reset to 0, and the next call presets it to
                                        // 3 again.
                                        Handler().postDelayed({ maxAd.showAd() }, 800L)
                                        maxProvider.attempts = 0
                                    } else {
                                        maxProvider.attempts = 0
                                    }
                                } else {
                                    // Fewer than 3 attempts: any leftover dialog is dismissed and
                                    // the helper is cancelled. Because of the preset above, this
                                    // method does not reach this branch.
                                    val shownDialog = maxProvider.loadingDialog
                                    if (shownDialog != null) {
                                        try {
                                            shownDialog.dismiss()
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                    helper.cancel()
                                }
                            }
                        } else {
                            // maxAd is null or not ready, so cancel is the failure exit for mode
                            // 1.
                            helper.cancel()
                        }
                    }
                    0 -> {
                        // Mode 0 mirrors mode 1, using MediationManager's attempts and dialog, its
                        // own prefs file, and InterstitialShowListener as the helper.
                        val helper = InterstitialShowListener(callback, activity, adHolder)
                        val mediationManager = MediationManager.getInstance()
                        val adMobAd = adHolder.adMobAd
                        mediationManager.attempts = 3

                        // IS_FIRST_OPEN in setting.pref is shared with mode 1, so only the file of
                        // the branch that runs first gets stamped. The other file's read defaults
                        // to the current time, so that file is not reset until it holds a stamp
                        // older than 24 hours.
                        if (!activity.getSharedPreferences("setting.pref", 0).getBoolean("IS_FIRST_OPEN", false)) {
                            activity.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                            activity.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply()
                        } else {
                            val savedFirstTime = activity.getSharedPreferences("setting_admod.pref", 0).getLong("KEY_FIRST_TIME", System.currentTimeMillis())
                            if (System.currentTimeMillis() - savedFirstTime >= 86400000L) {
                                activity.getSharedPreferences("setting_admod.pref", 0).edit().clear().apply()
                                activity.getSharedPreferences("setting_admod.pref", 0).edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).apply()
                            }
                        }

                        AdSdk.getInstance()

                        // helper.onNextAction is the failure path for mode 0.
                        if (adMobAd == null) {
                            helper.onNextAction()
                            return@showAd
                        }

                        // Set before the show, so dismiss and failure events go through
                        // AdFullScreenCallback.
                        adMobAd.fullScreenContentCallback = AdFullScreenCallback(mediationManager, helper, activity, adMobAd, 0)

                        // Same cap of 100 impressions as mode 1, keyed by this ad's unit id in the
                        // mode 0 prefs file.
                        val impressionCount = activity.getSharedPreferences("setting_admod.pref", 0).getInt(adMobAd.adUnitId, 0)
                        if (impressionCount >= 100) {
                            helper.onNextAction()
                        } else {
                            mediationManager.attempts++
                            if (mediationManager.attempts >= 3) {
                                if (ProcessLifecycleOwner.get().lifecycle.currentState.compareTo(Lifecycle.State.RESUMED) >= 0) {
                                    try {
                                        val shownDialog = mediationManager.loadingDialog
                                        if (shownDialog != null && shownDialog.isShowing) {
                                            try { mediationManager.loadingDialog?.dismiss() } catch (e: Exception) { e.printStackTrace() }
                                        }
                                        mediationManager.loadingDialog = AdLoadingDialog(activity, 0)
                                        // Made non-cancelable before it shows, so the user cannot
                                        // close it during the 800 ms wait before
                                        // DelayedDismissTask runs.
                                        mediationManager.loadingDialog?.setCancelable(false)
                                        try {
                                            helper.onAdStarted()
                                            mediationManager.loadingDialog?.show()
                                        } catch (e: Exception) {
                                            helper.onNextAction()
                                            return@showAd
                                        }
                                    } catch (e: Exception) {
                                        mediationManager.loadingDialog = null
                                        e.printStackTrace()
                                    }
                                    // DelayedDismissTask gets the same manager, helper and ad
                                    // after 800 ms; attempts resets right away, before the task
                                    // runs.
                                    Handler().postDelayed(DelayedDismissTask(mediationManager, activity, helper, adMobAd, 0), 800L)
                                    mediationManager.attempts = 0
                                } else {
                                    mediationManager.attempts = 0
                                }
                            } else {
                                val shownDialog = mediationManager.loadingDialog
                                if (shownDialog != null) {
                                    try { shownDialog.dismiss() } catch (e: Exception) { e.printStackTrace() }
                                }
                                // Fewer than 3 attempts leads to the failure exit after the
                                // leftover dialog is dismissed; the preset of 3 keeps this method
                                // out of this branch.
                                helper.onNextAction()
                            }
                        }
                    }
                }
            }
        } else {
            // Not shown: both callbacks run at once, onClosed first, so callers continue as if the
            // ad closed.
            onClosed()
            onDismiss()
        }

        // Runs on every path, shown or not. load returns early while the held ad is still ready,
        // so a skipped show keeps that ad for the next odd call.
        load(activity)
        // Incremented after load, so the next call sees the opposite parity.
        showCount++
    }
}
