package adsmanager

import ads.listener.AdEventListener
import ads.listener.AdManager
import ads.listener.AppOpenLoadTask
import android.app.Application
import app.suspend.MediationManager
import callbacks.AdLoadCallback
import com.applovin.mediation.MaxError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import errors.AdError2
import fullscreen.MaxAdCallback
import splashads.SplashAdCallback
import java.util.concurrent.atomic.AtomicBoolean

/** Start-up state of the ad networks; the settings are AdManager's. */
class AdsManager private constructor() {
    val isInitialized = AtomicBoolean(false)
    val config get() = AdManager.getInstance().config
    val context: Application get() = config.application
    val isDebug = false

    companion object {
        private val instance = AdsManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** Shows a loaded AdMob splash interstitial and reports its end to [listener] (kind 0 normal, 1 high floor). */
class InterstitialCallbackAdapter(val listener: SplashAdCallback, val kind: Int) : AdLoadCallback() {
    override fun onInterstitialLoaded(ad: InterstitialAd) = MediationManager.getInstance().loadAd(listener.activity, this)

    override fun onAdFailedToLoad(error: LoadAdError?) = listener.onAdFailedToLoad(AdError2(error))

    override fun onAdFailedToShow(error: AdError?) = listener.onAdFailedToShow(AdError2(error))

    override fun onAdClosed() = listener.onAdClosed()

    override fun onNextAction() = listener.onNextAction()
}

/** Reports the MAX splash interstitial's end to [listener] (kind 0 normal, 1 high floor). */
class MaxInterstitialCallback(val listener: AdEventListener, val kind: Int) : MaxAdCallback() {
    override fun onAdClosed() = listener.onNextAction()
    override fun onAdFailedToLoad(error: MaxError?) = listener.onAdFailedToLoad(AdError2(error))
    override fun onAdFailedToShow(error: MaxError?) = listener.onAdFailedToShow(AdError2(error))
}

/** On MAX start-up, starts the app-open ad when the settings ask for it. */
class MaxSdkInitListener(val manager: AdsManager) : MaxAdCallback() {
    override fun onInitialized() = AppOpenLoadTask(AdManager.getInstance()).onInitialized()
}
