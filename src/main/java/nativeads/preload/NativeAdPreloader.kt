/*
 * Keeps one preload state machine per ad id and layout combination in a process-wide singleton,
 * creating it on the first preload and reusing it afterwards. Callers start loads with preload or
 * preloadHighFloor, which first check connectivity. Readiness, queued ads and the callback runner
 * are then looked up by rebuilding the same key, so a different id or layout finds nothing.
 */
package nativeads.preload

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import callback.AdCallbackRunner
import model.NativeAd2
import network.NetworkUtils
import sdk.AdSdk

class NativeAdPreloader private constructor() {

    /**
     * Keys are KeyPreload or KeyPreloadHighFloor, and data class equality includes the type, so a
     * normal key never matches a high-floor key.
     */
    private val preloaders = hashMapOf<Any, PreloadStateMachine>()

    fun getPreloadedAds(
        layoutId: Int,
        adId: String
    ): List<NativeAd2> {
        val key = KeyPreload(adId, layoutId)
        // Returns a copy of the queue, so callers cannot remove ads from it; an unknown key gives
        // an empty list.
        return preloaders[key]?.queue?.toList() ?: emptyList()
    }

    fun getPreloadedAdsHighFloor(
        layoutId: Int,
        adIdNormal: String,
        adIdHighFloor: String
    ): List<NativeAd2> {
        val key = KeyPreloadHighFloor(adIdNormal, adIdHighFloor, layoutId)
        return preloaders[key]?.queue?.toList() ?: emptyList()
    }

    fun getAdHighFloor(
        layoutId: Int,
        adIdNormal: String,
        adIdHighFloor: String
    ): AdCallbackRunner? {
        return preloaders[KeyPreloadHighFloor(adIdNormal, adIdHighFloor, layoutId)]?.adCallback
    }

    fun isReady(
        layoutId: Int,
        adId: String
    ): Boolean {
        // Ready means a load is in flight or at least one ad is queued; no preloader for the key
        // gives false.
        return preloaders[KeyPreload(adId, layoutId)]
            ?.let { it.requesting.get() || it.queue.isNotEmpty() } ?: false
    }

    fun isReadyHighFloor(
        layoutId: Int,
        adIdNormal: String,
        adIdHighFloor: String
    ): Boolean {
        return preloaders[KeyPreloadHighFloor(adIdNormal, adIdHighFloor, layoutId)]
            ?.let { it.requesting.get() || it.queue.isNotEmpty() } ?: false
    }

    fun preload(
        activity: Activity,
        adId: String,
        layoutId: Int,
        buffer: Int,
    ) {
        if (!canRequestLoad(activity)) {
            Log.d("NativeAdPreload", "Do not preload because canRequestLoad = false")
            return
        }

        val key = KeyPreload(adId, layoutId)

        // Reuses the existing machine for this key, so a repeated preload adds to its pending
        // buffer instead of starting a new queue.
        val preloader = preloaders.getOrPut(key) {
            NormalAdPreloader(
                SingleNativeAdPreloadParam(
                    idAd = adId,
                    layoutId = layoutId
                )
            )
        }.apply {
            // Each call replaces the machine's listener with one that only logs state changes.
            listener = { log("New State => $it") }
        }

        preloader.requestAd(activity, buffer)
    }

    fun preloadHighFloor(
        activity: Activity,
        adIdNormal: String,
        adIdHighFloor: String,
        layoutId: Int,
        buffer: Int,
    ) {
        if (!canRequestLoad(activity)) {
            Log.d("NativeAdPreload", "Do not preload because canRequestLoad = false")
            return
        }
        val key = KeyPreloadHighFloor(adIdNormal, adIdHighFloor, layoutId)

        val preloader = preloaders.getOrPut(key) {
            HighFloorAdPreloader(
                NativeAdPreloadParamHighFloor(
                    idAdNormal = adIdNormal,
                    idAdHighFloor = adIdHighFloor,
                    layoutId = layoutId
                )
            )
        }.apply {
            listener = { log("New State => $it") }
        }

        preloader.requestAd(activity, buffer)
    }

    companion object {

        @Volatile
        private var instance: NativeAdPreloader? = null

        fun getInstance(): NativeAdPreloader {
            // The volatile read skips the lock once the instance exists, and the second check
            // inside synchronized stops two threads from both constructing one.
            return instance ?: synchronized(this) {
                instance ?: NativeAdPreloader().also { instance = it }
            }
        }

        fun canRequestLoad(context: Context): Boolean {
            // Its return value is unused; only the call itself happens here.
            AdSdk.getInstance()
            // Both checks must pass, and a null NetworkInfo counts as not connected.
            return NetworkUtils.isNetworkAvailable(context)
                    && getActiveNetworkInfo(context)?.isConnected == true
        }

        private fun getActiveNetworkInfo(context: Context): NetworkInfo? {
            return try {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.activeNetworkInfo
            } catch (e: Throwable) {
                null
            }
        }
    }
}
