/*
 * Replays a native ad onto a listener supplied later: kind 0 as freshly loaded, any other kind as
 * reloaded.
 */
package app.ads

import ads.listener.AdEventListener
import model.NativeAd2 as LoadedNativeAd

class NativeAdLambda(val nativeAd: LoadedNativeAd, val kind: Int) : Function1<AdEventListener, Unit> {
    override fun invoke(p1: AdEventListener) {
        when (kind) {
            0 -> p1.onNativeAdLoaded(nativeAd)
            else -> p1.onNativeAdReloaded(nativeAd)
        }
    }
}
