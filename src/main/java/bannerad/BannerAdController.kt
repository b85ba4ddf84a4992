/*
 * Loads one AdMob banner into a FrameLayout given beforehand: setAdContainer or prepareAds must
 * run before load or loadAds, or load does nothing. A disabled config hides the container; a
 * filled request replaces the container's views with the banner and records it as the state, and a
 * failed one hides the container. setPaused relays the host's pause and resume to the latest
 * banner.
 */
package bannerad

import ads.banner.BannerState
import ads.banner.LoadedState
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import banner.AdRequestConfig
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** A screen's banner slot (also reached as banner.BannerAdLoader): a loaded banner fills the container, no fill hides it. */
class BannerAdController(
    val activity: Activity,
    val owner: LifecycleOwner = activity as LifecycleOwner,
    val config: AdRequestConfig = AdRequestConfig("ca-app-pub-0000000000000000/0000000009", true, false),
) {
    var state: BannerState? = null
        private set
    private var container: FrameLayout? = null
    private var adView: AdView? = null

    fun setAdContainer(view: FrameLayout) {
        container = view
    }

    fun prepareAds(view: FrameLayout) = setAdContainer(view)

    fun load() {
        val box = container ?: return
        if (!config.enabled) {
            box.visibility = View.GONE
            return
        }
        // Each load makes a new AdView, and from then on only that one is kept for setPaused.
        val banner = AdView(activity).also { adView = it }
        banner.adUnitId = config.adUnitId
        banner.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // The state is set only on a fill; a failed load leaves the earlier value in
                // place.
                state = LoadedState(banner)
                box.removeAllViews()
                box.addView(banner)
                box.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                box.visibility = View.GONE
            }
        }
        banner.loadAd(AdRequest.Builder().build())
    }

    fun loadAds() = load()

    fun setPaused(paused: Boolean) {
        if (paused) adView?.pause() else adView?.resume()
    }
}
