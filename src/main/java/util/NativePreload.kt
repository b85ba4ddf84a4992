package util

import android.app.Activity
import nativeads.preload.NativeAdPreloader

/**
 * Preloads [buffer] native ads for a later screen: with both units on, the high-floor unit with the
 * normal one as its fallback; with one on, that unit alone; with none, nothing.
 */
fun preloadNativeAd(
    activity: Activity, adUnitId: String, highFloorId: String, layoutId: Int,
    enabled: Boolean, highFloorEnabled: Boolean, buffer: Int,
) {
    val preloader = NativeAdPreloader.getInstance()
    when {
        enabled && highFloorEnabled -> preloader.preloadHighFloor(activity, adUnitId, highFloorId, layoutId, buffer)
        enabled -> preloader.preload(activity, adUnitId, layoutId, buffer)
        highFloorEnabled -> preloader.preload(activity, highFloorId, layoutId, buffer)
    }
}
