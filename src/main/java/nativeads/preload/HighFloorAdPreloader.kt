/*
 * Preloads native ads by requesting the high-floor ad id first, with the normal id as the
 * alternate, for one layout. Each requestAd call adds its buffer to the shared pending count,
 * marks the machine as requesting and launches one load coroutine per buffered ad. Results reach
 * this machine through an event router and its adCallback.
 */
package nativeads.preload

import android.app.Activity
import ads.listener.AdEventRouter
import ads.listener.AdManager
import ads.listener.NativeAlternateListener
import app.ads.AdListenerWrapper
import kotlinx.coroutines.launch

class HighFloorAdPreloader(val params: NativeAdPreloadParamHighFloor) : PreloadStateMachine() {

    private val tag = "NativeAdPreload_HF"

    override fun getTag(): String = tag

    override fun formatMessage(message: String): String {
        return "[INFO] [HF] $message"
    }

    override fun requestAd(activity: Activity, buffer: Int) {
        log("requestAd: adIdNormal:${params.idAdNormal} - adIdHighFloor:${params.idAdHighFloor} - layoutId:${params.layoutId} - buffer:$buffer")
        pending.addAndGet(buffer)
        requesting.set(true)
        // True only when buffer is zero and nothing was pending (pending 0 plus buffer 0 gives 0),
        // so the listener hears Idle at once and no load starts.
        if (pending.get() == 0) {
            listener(Idle)
        }
        var count = 0
        while (count < buffer) {
            scope.launch {
                val adManager = AdManager.getInstance()
                // Loads the high-floor ad and falls back to the normal ad id
                adManager.loadNative(
                    activity,
                    params.idAdHighFloor,
                    params.layoutId,
                    NativeAlternateListener(
                        adManager,
                        AdListenerWrapper(0, AdEventRouter(this@HighFloorAdPreloader, 3), adCallback),
                        activity,
                        params.idAdNormal,
                        params.layoutId,
                        1
                    )
                )
            }
            count++
        }
    }
}
