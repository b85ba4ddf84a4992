/*
 * Preloads native ads for a single ad id and layout. requestAd adds the buffer to the pending
 * count, sets requesting, and launches that many coroutines, each loading one ad through the ad
 * manager and routing results back to this machine and its adCallback.
 */
package nativeads.preload

import android.app.Activity
import ads.listener.AdEventRouter
import ads.listener.AdManager
import app.ads.AdListenerWrapper
import kotlinx.coroutines.launch

class NormalAdPreloader(val params: SingleNativeAdPreloadParam) : PreloadStateMachine() {

    override fun requestAd(activity: Activity, buffer: Int) {
        log("requestAd: adId:${params.idAd} - layoutId:${params.layoutId} - buffer:$buffer")
        pending.addAndGet(buffer)
        requesting.set(true)
        if (pending.get() == 0) {
            listener(Idle)
        }
        var count = 0
        while (count < buffer) {
            scope.launch {
                AdManager.getInstance().loadNative(
                    activity,
                    params.idAd,
                    params.layoutId,
                    AdListenerWrapper(0, AdEventRouter(this@NormalAdPreloader, 3), adCallback)
                )
            }
            count++
        }
    }
}
