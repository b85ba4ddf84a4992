/*
 * Runs the ad part of the splash. It requests consent, initializes the configured mediation
 * network the first time through, then preloads native and banner ads and starts an interstitial
 * load. mediationProvider picks AdMob (0) or AppLovin MAX (1); any other value initializes nothing
 * and starts no interstitial. For AdMob interstitials, two Handler runnables are posted: one after
 * 3 s and one after 30 s, the second kept on the manager. When consent or canShowAds rules out
 * ads, the activity navigates at once. When interstitial I001 is off, it navigates after the 3 s
 * splash delay.
 */
package app.splash

import admob.AdmobInitListener
import app.suspend.MediationManager as AdmobManager
import consent.ConsentManager
import consent.ConsentUtils
import admob.InterstitialLoadCallback
import admob.PriorityCheckRunnable
import admob.PriorityInterstitialCallback
import admob.SplashCheckRunnable
import adsmanager.AdsManager
import adsmanager.InterstitialCallbackAdapter
import adsmanager.MaxInterstitialCallback
import adsmanager.MaxSdkInitListener
import sdk.AdSdk as AdsState
import android.app.Application
import android.os.Build
import android.os.Handler
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.remoteconfig.AnalyticsEvents
import callbacks.SdkInitCallback
import com.ads.control.admob.AppOpenManager
import com.applovin.sdk.AppLovinSdk
import com.example.wifi6.R
import com.example.wifi6.ui.splash.SplashActivity
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import java.util.Calendar
import kotlinx.coroutines.launch
import max.MaxAdsProvider as MaxAdsHelper
import splashads.SplashAdCallback
import util.preloadNativeAd

suspend fun splashAdsCoroutine(activity: SplashActivity) {
    activity.applyRemoteUpdateConfig(activity)

    val consentManager = ConsentManager(activity)
    consentManager.requestConsent(false, "", false)
    // canRequestAds is read right after requestConsent returns, from the consentInformation the
    // manager holds at that moment.
    val consentAllowsAds = ConsentUtils.canRequestAds(consentManager.consentInformation)

    // Initializes the configured ads network only once (0: AdMob, 1: AppLovin MAX)
    val adsManager = AdsManager.getInstance()
    // getAndSet returns the previous value, so only the first caller sees false and runs
    // initialization. The flag flips before initialization finishes, so a second splash launch
    // skips this block even if the SDK is still starting.
    if (!adsManager.isInitialized.getAndSet(true)) {
        Log.d("AzAds", "initAdsNetwork")
        val mediationProvider = adsManager.config.mediationProvider
        if (mediationProvider != 0) {
            if (mediationProvider == 1) {
                val maxAdsHelper = MaxAdsHelper.getInstance()
                val context = adsManager.context
                val initListener = MaxSdkInitListener(adsManager)
                val isDebug = adsManager.isDebug
                // From API 28, Android requires each process that uses WebView to have its own
                // data directory. A secondary process, whose name differs from the package name,
                // gets its process name as the suffix.
                if (Build.VERSION.SDK_INT >= 28) {
                    val processName = Application.getProcessName()
                    if (context.packageName != processName) {
                        WebView.setDataDirectorySuffix(processName)
                    }
                }
                // Debug builds open the AppLovin mediation debugger and enable verbose SDK
                // logging.
                if (isDebug) {
                    AppLovinSdk.getInstance(context).showMediationDebugger()
                    AppLovinSdk.getInstance(context).settings.setVerboseLogging(true)
                }
                AppLovinSdk.getInstance(context).mediationProvider = "max"
                // Initialization completes asynchronously; initListener is wrapped in
                // SdkInitCallback variant 4 and gets the result later.
                AppLovinSdk.initializeSdk(context, SdkInitCallback(initListener, 4))
                maxAdsHelper.context = context
            }
        } else {
            val admobManager = AdmobManager.getInstance()
            val context = adsManager.context
            val testDeviceIds = adsManager.config.testDeviceIds
            if (Build.VERSION.SDK_INT >= 28) {
                val processName = Application.getProcessName()
                if (context.packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            }
            // The test device request configuration is set after initialize is called, while
            // initialization may still be running.
            MobileAds.initialize(context, AdmobInitListener())
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build()
            )
            admobManager.context = context
            // With enableAdResume, AppOpenManager is registered both for activity lifecycle
            // callbacks and as an observer of the process lifecycle.
            if (adsManager.config.enableAdResume) {
                val appOpenManager = AppOpenManager.g()
                val config = adsManager.config
                val application = config.application
                val appOpenAdId = config.appOpenAdId
                appOpenManager.k = true
                appOpenManager.n = false
                appOpenManager.h = application
                application.registerActivityLifecycleCallbacks(appOpenManager)
                ProcessLifecycleOwner.get().lifecycle.addObserver(appOpenManager)
                appOpenManager.d = appOpenAdId
                appOpenManager.f = appOpenManager.f
                val resumeAdId = adsManager.config.resumeAdId
                // The value assigned two lines above is replaced only when resumeAdId is non-null
                // and non-empty; an empty string leaves it unchanged.
                if (resumeAdId != null && !resumeAdId.isEmpty()) {
                    AppOpenManager.g().f = adsManager.config.resumeAdId
                }
            }
        }
    }

    // When ads may not be requested, the splash moves on without them.
    if (consentAllowsAds) {
        if (activity.settings.canShowAds()) {
            val settings = activity.settings
            val enableN001 = settings.enableN001
            val nativeAdManagerLazy = activity.nativeAdManagerLazy2
            // enableN001 decides which native units are preloaded. When off, the interstitial
            // manager is loaded and one pair is preloaded on the splash layout. When on, two pairs
            // are preloaded on the language layout. Each flag is the unit's own switch ANDed with
            // canShowAds, so enableN002 true with canShowAds false passes false.
            if (!enableN001) {
                activity.interstitialAdManagerLazy.value.load(activity)
                val nativePrefs = nativeAdManagerLazy.value.settings
                preloadNativeAd(
                    activity,
                    "YOUR_NATIVE_AD_UNIT_ID_1",
                    "YOUR_NATIVE_AD_UNIT_ID_2",
                    R.layout.ads_native_splash,
                    nativePrefs.enableN002 && nativePrefs.canShowAds(),
                    nativePrefs.enableN005 && nativePrefs.canShowAds(),
                    1
                )
            } else {
                val nativePrefs = nativeAdManagerLazy.value.settings
                preloadNativeAd(
                    activity,
                    "YOUR_NATIVE_AD_UNIT_ID_3",
                    "YOUR_NATIVE_AD_UNIT_ID_4",
                    R.layout.ads_native_language,
                    nativePrefs.enableN008 && nativePrefs.canShowAds(),
                    nativePrefs.enableN009 && nativePrefs.canShowAds(),
                    1
                )
                val nativePrefs2 = nativeAdManagerLazy.value.settings
                preloadNativeAd(
                    activity,
                    "YOUR_NATIVE_AD_UNIT_ID_5",
                    "YOUR_NATIVE_AD_UNIT_ID_6",
                    R.layout.ads_native_language,
                    nativePrefs2.enableN012 && nativePrefs2.canShowAds(),
                    nativePrefs2.enableR001 && nativePrefs2.canShowAds(),
                    1
                )
            }
            // The banner is prepared into frAds and loaded on both branches above, independent of
            // enableN001.
            val bannerAdLoader = activity.bannerAdLoader
            val frAds = activity.binding.frAds
            bannerAdLoader.value.prepareAds(frAds)
            bannerAdLoader.value.loadAds()

            val interPrefs = activity.settings
            // I001 decides whether any interstitial is loaded; within it, I003 selects the
            // high-floor unit over the regular splash unit.
            if (interPrefs.enableI001 && interPrefs.canShowAds()) {
                val highFloorPrefs = activity.settings
                if (highFloorPrefs.enableI003 && highFloorPrefs.canShowAds()) {
                    AnalyticsEvents.logSimpleEvent("load_inter_hf")
                    val splashAdCallback = SplashAdCallback(activity, 0)
                    val provider = AdsManager.getInstance().config.mediationProvider
                    if (provider != 0) {
                        if (provider == 1) {
                            MaxAdsHelper.getInstance()
                                .loadSplashInterstitial(activity, MaxInterstitialCallback(splashAdCallback, 1))
                        }
                    } else {
                        val admobManager = AdmobManager.getInstance()
                        val loadCallback = PriorityInterstitialCallback(admobManager, activity, splashAdCallback)
                        // The priority flags are reset before the new runnables are scheduled, so
                        // state from a previous splash does not carry over.
                        admobManager.isPriorityTimeout = false
                        admobManager.isPriorityLoadDone = false
                        Log.i("AzAdmob", "loadSplashInterstitialAdsPriority: ")
                        Log.i(
                            "AzAdmob",
                            "loadSplashInterstitialAdsPriority start time loading:" +
                                Calendar.getInstance().timeInMillis + "    ShowLoadingSplash:" +
                                admobManager.isShowLoadingSplash
                        )
                        AdsState.getInstance()
                        // Handler() binds to the current thread's Looper, the main thread under
                        // lifecycleScope. The check at 3 s is fire-and-forget; the 30 s one is
                        // stored on the manager with its handler.
                        Handler().postDelayed(PriorityCheckRunnable(admobManager, activity, loadCallback, 0), 3000L)
                        val timeoutHandler = Handler()
                        admobManager.priorityTimeoutHandler = timeoutHandler
                        val timeoutRunnable = PriorityCheckRunnable(admobManager, activity, loadCallback, 1)
                        admobManager.priorityTimeoutRunnable = timeoutRunnable
                        timeoutHandler.postDelayed(timeoutRunnable, 30000L)
                        // The log above prints isShowLoadingSplash before this line sets it true.
                        admobManager.isShowLoadingSplash = true
                        // The high-floor path passes InterstitialLoadCallback variant 1 wrapping
                        // PriorityInterstitialCallback, where the regular path uses the default
                        // variant with InterstitialCallbackAdapter.
                        AdmobManager.loadInterstitialAd(
                            activity,
                            "YOUR_INTER_HIGH_FLOOR_AD_UNIT_ID",
                            InterstitialLoadCallback(admobManager, activity, loadCallback, 1)
                        )
                    }
                } else {
                    AnalyticsEvents.logSimpleEvent("load_inter_splash")
                    // SplashAdCallback variant 1 and MaxInterstitialCallback variant 0 are used
                    // here; the high-floor branch uses 0 and 1 respectively.
                    val splashAdCallback = SplashAdCallback(activity, 1)
                    val provider = AdsManager.getInstance().config.mediationProvider
                    if (provider != 0) {
                        if (provider == 1) {
                            MaxAdsHelper.getInstance()
                                .loadSplashInterstitial(activity, MaxInterstitialCallback(splashAdCallback, 0))
                        }
                    } else {
                        val admobManager = AdmobManager.getInstance()
                        val adCallback = InterstitialCallbackAdapter(splashAdCallback, 0)
                        admobManager.isSplashTimeout = false
                        admobManager.isSplashLoadDone = false
                        Log.i(
                            "AzAdmob",
                            "loadSplashInterstitalAds  start time loading:" +
                                Calendar.getInstance().timeInMillis + "    ShowLoadingSplash:" +
                                admobManager.isShowLoadingSplash
                        )
                        AdsState.getInstance()
                        // Same scheduling as the high-floor path, but it uses the splash timeout
                        // fields and SplashCheckRunnable.
                        Handler().postDelayed(SplashCheckRunnable(admobManager, activity, adCallback, 0), 3000L)
                        val timeoutHandler = Handler()
                        admobManager.splashTimeoutHandler = timeoutHandler
                        val timeoutRunnable = SplashCheckRunnable(admobManager, activity, adCallback, 1)
                        admobManager.splashTimeoutRunnable = timeoutRunnable
                        timeoutHandler.postDelayed(timeoutRunnable, 30000L)
                        admobManager.isShowLoadingSplash = true
                        AdmobManager.loadInterstitialAd(
                            activity,
                            "YOUR_INTER_SPLASH_AD_UNIT_ID",
                            InterstitialLoadCallback(admobManager, activity, adCallback)
                        )
                    }
                }
            } else {
                // With no interstitial to wait for, the splash still holds for 3 s before
                // navigating.
                activity.lifecycleScope.launch {
                    splashDelayCoroutine(activity)
                }
            }
        } else {
            // Ads are allowed by consent but disabled by settings, so the activity skips the whole
            // ad flow.
            activity.navigateNext()
        }

    } else {
        activity.navigateNext()
    }
}
