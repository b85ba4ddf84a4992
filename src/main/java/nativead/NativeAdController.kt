package nativead

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import ads.listener.AdEventListener
import ads.listener.AdEventRouter
import ads.listener.AdManager
import app.ads.AdListenerWrapper
import callback.AdCallbackRunner
import com.example.wifi6.R
import com.facebook.shimmer.ShimmerFrameLayout
import errors.AdError2
import kotlinx.coroutines.Job
import model.NativeAd2
import nativeads.preload.NativeAdPreloader
import viewstate.ViewState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A screen's native ad slot: while the ad loads the shimmer shows; a loaded ad is put into the ad
 * container, and on no fill the shimmer and the container go (a retry follows after [timeout]).
 * The first unit is used when [enableAd] is on, else the second one when [withSecondaryId] is on.
 */
class NativeAdController(
    activity: Activity? = null,
    adUnitId: String = "ca-app-pub-0000000000000000/0000000003",
    val enableAd: Boolean = true,
    layoutId: Int = R.layout.ads_native_ads_loading_website_dialog,
    secondaryId: String = "ca-app-pub-0000000000000000/0000000004",
    val withSecondaryId: Boolean = false,
    owner: LifecycleOwner? = null,
    val alternativeLayoutId: Int? = null,
    val buffer: Int = 1,
    private val showShimmer: View? = null,
    private val showFail: (String) -> Unit = {},
    private val onShowAds: (String) -> Unit = {},
) {
    class Config(val adUnitId: String, val secondaryId: String, val slot: Int) {
        val id get() = adUnitId
    }

    private val host = activity
    private val lifecycleOwner = owner
    val config = Config(adUnitId, secondaryId, layoutId)
    val adUnit get() = config
    val preloader get() = NativeAdPreloader.getInstance()
    val isActive = AtomicBoolean(false)
    var loadJob: Job? = null
    val timeout = 15_000L
    val eventDispatcher = AdCallbackRunner()
    /** INVISIBLE keeps the slot hidden until show() is called. */
    var viewState: ViewState? = null
        set(value) {
            field = value
            if (value == ViewState.INVISIBLE) hide()
        }
    private var container: FrameLayout? = null
    private var shimmer: ShimmerFrameLayout? = null
    private var layoutType = 0
    private var hidden = false
    private var nativeAd: NativeAd2? = null

    /** The screen it serves: the one given, else the one its views belong to. */
    val activity: Activity
        get() = host ?: (container ?: shimmer ?: showShimmer)!!.context as Activity
    val owner: LifecycleOwner
        get() = lifecycleOwner ?: activity as LifecycleOwner

    init {
        eventDispatcher.listeners.add(object : AdEventListener() {
            override fun onAdFailedToLoad(error: AdError2?) {
                showLoading(false)
                container?.visibility = View.GONE
                showFail(error?.message ?: "No ad")
            }
        })
    }

    fun setAdContainer(view: FrameLayout) {
        container = view
    }

    fun setShimmerContainer(view: ShimmerFrameLayout) {
        shimmer = view
    }

    fun setLayoutType(type: Int) {
        layoutType = type
    }

    fun attachContainer(view: FrameLayout) = setAdContainer(view)
    fun registerAdContainer(view: FrameLayout) = setAdContainer(view)
    fun attachShimmer(view: ShimmerFrameLayout) = setShimmerContainer(view)
    fun registerLoadingView(view: ShimmerFrameLayout) = setShimmerContainer(view)
    fun setShimmerLayout(view: ShimmerFrameLayout) = setShimmerContainer(view)

    /** Starts the slot with the given layout type. */
    fun loadAd(type: Int) {
        layoutType = type
        isActive.set(true)
        loadAdsIfNeeded()
    }

    fun load(type: Int) = loadAd(type)
    fun loadAds(type: Int) = loadAd(type)

    /** Paused slots request nothing; resuming requests an ad if none is held. */
    fun setPaused(paused: Boolean) {
        isActive.set(!paused)
        if (paused) {
            loadJob?.cancel()
            loadJob = null
        } else {
            loadAdsIfNeeded()
        }
    }

    fun hide() {
        hidden = true
        container?.visibility = View.GONE
        showLoading(false)
    }

    fun show(type: Int) {
        hidden = false
        loadAd(type)
        render()
    }

    fun loadAdsIfNeeded() {
        if (!isActive.get() || nativeAd != null) return
        if (!enableAd && !withSecondaryId) {
            hide()
            return
        }
        if (!hidden) {
            container?.visibility = View.VISIBLE
            showLoading(true)
        }
        logState("loadAds")
        val unit = if (enableAd) config.adUnitId else config.secondaryId
        AdManager.getInstance().loadNative(activity, unit, config.slot, AdListenerWrapper(0, AdEventRouter(this, 2), eventDispatcher))
    }

    fun logState(message: String) {
        Log.v("NativeAdHelper", "$message : ${config.adUnitId}")
    }

    private fun showLoading(loading: Boolean) {
        val visibility = if (loading) View.VISIBLE else View.GONE
        shimmer?.visibility = visibility
        showShimmer?.visibility = visibility
        if (loading) shimmer?.startShimmer() else shimmer?.stopShimmer()
    }

    /** Puts the held ad into the container, unless the slot is hidden. */
    private fun render() {
        val ad = nativeAd ?: return
        val box = container ?: return
        if (hidden) return
        box.removeAllViews()
        box.addView(ad.maxNativeAdView ?: LayoutInflater.from(box.context).inflate(ad.layoutId, box, false))
        box.visibility = View.VISIBLE
        showLoading(false)
        onShowAds("")
    }

    companion object {
        @JvmStatic
        fun storeNativeAd(controller: NativeAdController, ad: NativeAd2) {
            controller.nativeAd = ad
            controller.render()
        }
    }
}
