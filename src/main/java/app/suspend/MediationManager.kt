package app.suspend

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import callbacks.AdLoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import dialog.AdLoadingDialog

/** The AdMob side of the ad layer (also reached as admob.AdmobManager): loads and the show state. */
class MediationManager private constructor() {
    var attempts = 0
    var loadingDialog: AdLoadingDialog? = null
    @JvmField var adUnitId = ""
    var context: Context? = null

    // Splash interstitial state (high-floor "priority" load and normal load, each with a timeout).
    var isPriorityTimeout = false
    var isPriorityLoadDone = false
    var isShowLoadingSplash = false
    var priorityTimeoutHandler: Handler? = null
    var priorityTimeoutRunnable: Runnable? = null
    var isSplashTimeout = false
    var isSplashLoadDone = false
    var splashTimeoutHandler: Handler? = null
    var splashTimeoutRunnable: Runnable? = null

    fun loadInterstitial(context: Context, adUnitId: String, callback: AdLoadCallback) {
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) = callback.onInterstitialLoaded(ad)
            override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad(error)
        })
    }

    /** The splash interstitial loaded and not shown yet. */
    var splashAd: InterstitialAd? = null

    /** Shows the splash interstitial still held (none when it was shown or never loaded); its end goes to [callback]. */
    fun loadAd(activity: Activity, callback: AdLoadCallback) {
        val ad = splashAd ?: return
        splashAd = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback.onAdClosed()
                callback.onNextAction()
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) = callback.onAdFailedToShow(error)
        }
        ad.show(activity)
    }

    /** Starts a new rewarded request for [adUnitId]; its result is kept by nobody. */
    fun requestAd(activity: Activity, adUnitId: String) {
        RewardedAd.load(activity, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {})
    }

    companion object {
        private val instance = MediationManager()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun loadInterstitialAd(context: Context, adUnitId: String, callback: AdLoadCallback) =
            instance.loadInterstitial(context, adUnitId, callback)

        /** Warns that a unit listed as a test unit (code 4 rewarded, 5 native) is being requested. */
        @JvmStatic
        fun reportAdUnit(activity: Activity, code: Int, adUnitId: String) {
            Log.w("AzAds", "Test ad unit in use ($code): $adUnitId")
        }
    }
}
