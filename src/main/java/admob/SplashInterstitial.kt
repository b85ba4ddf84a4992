package admob

import android.app.Activity
import android.util.Log
import app.suspend.MediationManager
import callbacks.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Logs the end of AdMob's initialization. */
class AdmobInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: Any?) {
        Log.d("AzAdmob", "initialize complete")
    }
}

/**
 * Result of a splash interstitial load (kind 0 normal, 1 high floor): the load is marked done, its
 * timeout is dropped and [callback] gets the result.
 */
class InterstitialLoadCallback(
    val manager: MediationManager,
    val activity: Activity,
    val callback: AdLoadCallback,
    val kind: Int = 0,
) : AdLoadCallback() {
    override fun onInterstitialLoaded(ad: InterstitialAd) {
        done()
        manager.splashAd = ad
        callback.onInterstitialLoaded(ad)
    }

    override fun onAdFailedToLoad(error: LoadAdError?) {
        done()
        callback.onAdFailedToLoad(error)
    }

    private fun done() {
        if (kind == 1) {
            manager.isPriorityLoadDone = true
            manager.priorityTimeoutRunnable?.let { manager.priorityTimeoutHandler?.removeCallbacks(it) }
        } else {
            manager.isSplashLoadDone = true
            manager.splashTimeoutRunnable?.let { manager.splashTimeoutHandler?.removeCallbacks(it) }
        }
        manager.isShowLoadingSplash = false
    }
}

/** The high-floor splash load's outcome: a loaded ad shows; no fill falls back once to the normal splash unit. */
class PriorityInterstitialCallback(
    val manager: MediationManager,
    val activity: Activity,
    val callback: splashads.SplashAdCallback,
) : AdLoadCallback() {
    private val shower = adsmanager.InterstitialCallbackAdapter(callback, 1)

    override fun onInterstitialLoaded(ad: InterstitialAd) = shower.onInterstitialLoaded(ad)

    override fun onAdFailedToLoad(error: LoadAdError?) {
        MediationManager.loadInterstitialAd(
            activity, "YOUR_INTER_SPLASH_AD_UNIT_ID",
            InterstitialLoadCallback(manager, activity, adsmanager.InterstitialCallbackAdapter(callback, 0)),
        )
    }

    override fun onNextAction() = shower.onNextAction()
}

/** The splash load's timers: mode 0 a check while loading, mode 1 the timeout that moves on without an ad. */
class SplashCheckRunnable(val manager: MediationManager, val activity: Activity, val callback: AdLoadCallback, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 1 && !manager.isSplashLoadDone) {
            manager.isSplashTimeout = true
            callback.onNextAction()
        } else {
            Log.i("AzAdmob", "splash check: loaded=${manager.isSplashLoadDone}")
        }
    }
}

/** As [SplashCheckRunnable], for the high-floor load. */
class PriorityCheckRunnable(val manager: MediationManager, val activity: Activity, val callback: AdLoadCallback, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 1 && !manager.isPriorityLoadDone) {
            manager.isPriorityTimeout = true
            callback.onNextAction()
        } else {
            Log.i("AzAdmob", "priority check: loaded=${manager.isPriorityLoadDone}")
        }
    }
}
