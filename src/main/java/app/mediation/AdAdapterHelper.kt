/*
 * Bundles unrelated callback and helper roles into one class whose single delegate field is cast,
 * inside each method, to whatever that role needs: an analytics connector, a comparator, an event
 * emitter, a Reed-Solomon corrector, a nested cache map, an EnumMap Type, a settings File, a
 * Vungle interstitial adapter or a display session. The constructor chosen fixes the delegate, so
 * only the methods matching its runtime type can run; the others throw ClassCastException. Vungle
 * ad events flow from the SDK through these overrides to the adapter's listener, and a timer
 * finish drives dismissal of the display session.
 */
package app.mediation

import analytics.AnalyticsConnector
import analytics.AnalyticsListener

import android.os.Bundle
import android.util.Log


import com.google.zxing.ChecksumException

import cache.CacheKey

import callbacks.DisplayCallbacksImpl

import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.material.datepicker.ReedSolomonCorrector
import com.google.gson.internal.ObjectConstructor
import com.google.gson.JsonIOException
import com.vungle.ads.e0_2
import com.vungle.ads.k1_2
import com.vungle.mediation.VungleInterstitialAdapter

import common.StreamUtils

import descriptor.Descriptor

import emitter.EventEmitter

import fiamdisplay.DisplaySession

import fiammodel.DismissType

import fiamtimer.TimerCallback

import java.io.File
import java.io.FileInputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.Comparator
import java.util.EnumMap
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap

import keys.RouteException

import logging.Logging

import org.json.JSONObject

import com.google.zxing.common.reedsolomon.ReedSolomonException as CorrectionException
import reedsolomon.GaloisField

import transform.Transformer

class AdAdapterHelper : Transformer, AnalyticsListener, EventLogger, TimerCallback, ObjectConstructor<Any>, e0_2 {

    /**
     * Set only by a constructor and read by most methods; its runtime type decides which methods
     * are usable.
     */
    @JvmField
    var delegate: Any? = null

    constructor() {
        delegate = null
    }

    constructor(obj: Any?) {
        delegate = obj
    }

    constructor(i: Int) {
        delegate = null
        // Codes 7, 11 and 12 pick a corrector for decodeBlock, a small concurrent map for
        // getCached and getOrCompute, or an insertion-ordered set; any other code leaves delegate
        // null.
        when (i) {
            7 -> delegate = ReedSolomonCorrector(GaloisField.CODEWORD_FIELD, 6)
            11 -> delegate = ConcurrentHashMap<Any?, Any?>(1)
            12 -> delegate = LinkedHashSet<Any?>()
        }
    }

    override fun logAdEvent(bundle: Bundle?) {
        // Forwards the bundle unchanged to the connector under fixed origin and event names.
        val analytics = this.delegate as AnalyticsConnector
        analytics.logEvent("clx", "_ae", bundle)
    }

    override fun apply(obj: Any?): Any? {
        val sortableList = obj as MutableList<Any?>
        // Sorts the caller's list in place with the delegate comparator and returns that same
        // list, not a copy.
        Collections.sort(sortableList, this.delegate as Comparator<in Any?>)
        return sortableList
    }

    override fun onEventsReceived(eventType: Int, bundle: Bundle?) {
        // Other event types are ignored; for type 2 the bundle must be non-null, and its events
        // string, possibly null, is emitted.
        if (eventType == 2) {
            (this.delegate as EventEmitter).emit(bundle!!.getString("events"))
        }
    }

    // Corrects the codewords at startPos in place; a non-zero offset selects only every second codeword.
    @Throws(ChecksumException::class)
    fun decodeBlock(input: ByteArray, startPos: Int, block: Int, half: Int, offset: Int): Int {
        val total = block + half
        // With offset 0 every codeword is used; offset 1 keeps even positions and offset 2 odd
        // ones. For example, block 10, half 4 and offset 1 give total 14, seven codewords from
        // positions 0, 2, …, 12, and two error-correction codewords for the corrector.
        val step = if (offset == 0) 1 else 2
        val pixels = IntArray(total / step)
        var i = 0
        while (i < total) {
            if (offset == 0 || i % 2 == -1 + offset) {
                val byte = input[i + startPos]
                // Bytes are signed, so negatives are shifted into 0..255; for example, -1 becomes
                // 255.
                if (byte >= 0) {
                    pixels[i / step] = byte.toInt()
                } else {
                    pixels[i / step] = byte + 256
                }
            }
            i += 1
        }
        val result = try {
            (delegate as ReedSolomonCorrector).correct(half / step, pixels)
        } catch (e: CorrectionException) {
            // A decoding failure is rethrown as the checked ChecksumException this method
            // declares.
            throw ChecksumException.getChecksumInstance()
        }
        i = 0
        // Only the first block positions are written back; the trailing error-correction codewords
        // in input stay as they were read.
        while (i < block) {
            if (offset == 0 || i % 2 == -1 + offset) {
                input[i + startPos] = pixels[i / step].toByte()
            }
            i += 1
        }
        return result
    }

    fun getCached(type: Descriptor): Any? {
        // The outer map is keyed by descriptor, and each inner map by the RouteException.key value
        // read at call time.
        val tag = RouteException.key
        val typeCache = (delegate as MutableMap<Descriptor, MutableMap<CacheKey, Any?>>)[type]
        val result = typeCache?.get(tag)
        return result
    }

    fun getOrCompute(type: Descriptor, args: () -> Any?): Any? {
        val tag = RouteException.key
        val cached = getCached(type)
        // A stored null counts as a miss, so a null result is computed again on every call.
        if (cached != null) return cached

        val result = args.invoke()
        val cacheMap = delegate as MutableMap<Descriptor, MutableMap<CacheKey, Any?>>
        // An inner map is created on the first store for a descriptor, sized for one entry.
        val typeCache = cacheMap.getOrPut(type) { ConcurrentHashMap(1) }
        typeCache[tag] = result
        return result
    }

    // The key class is only known at runtime; the EnumMap type argument is erased.
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val type = this.delegate
        // The delegate must be a ParameterizedType such as EnumMap<K, V> whose first argument is a
        // plain Class; anything else fails with JsonIOException naming the type.
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumMap type: " + (this.delegate as Type).toString())
        }
        val keyType = type.actualTypeArguments[0]
        if (keyType !is Class<*>) {
            throw JsonIOException("Invalid EnumMap type: " + (this.delegate as Type).toString())
        }
        return EnumMap<DeprecationLevel, Any>(keyType as Class<DeprecationLevel>)
    }

    fun loadCachedSettings(): JSONObject? {
        var fis: FileInputStream? = null
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        // Any failure while opening, reading or parsing the file is logged and turns into a null
        // result, the same as a missing file.
        try {
            val cacheFile = this.delegate as File
            if (!cacheFile.exists()) {
                if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fis = FileInputStream(cacheFile)
            val json = JSONObject(StreamUtils.streamToString(fis))
            return json
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            // Runs on every exit, including the early return for a missing file, when fis is still
            // null.
            StreamUtils.closeOrLog(fis, "Error while closing settings cache file.")
        }
    }


    /**
     * Each Vungle callback here forwards only when VungleInterstitialAdapter.e returns a listener
     * for the adapter; otherwise the event is dropped.
     */
    override fun onAdClicked(ad: com.vungle.ads.N_2) {
        (this.delegate as VungleInterstitialAdapter).let { adapter ->
            if (VungleInterstitialAdapter.e(adapter) != null) {
                VungleInterstitialAdapter.e(adapter)?.onAdClicked(adapter)
            }
        }
    }

    /**
     * The end of playback is reported to the listener as a close.
     */
    override fun onAdEnd(ad: com.vungle.ads.N_2) {
        (this.delegate as VungleInterstitialAdapter).let { adapter ->
            if (VungleInterstitialAdapter.e(adapter) != null) {
                VungleInterstitialAdapter.e(adapter)?.onAdClosed(adapter)
            }
        }
    }

    override fun onAdFailedToLoad(ad: com.vungle.ads.N_2, error: k1_2) {
        // The SDK error is converted once and used for both the warning log and the listener.
        val admobError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, admobError.toString())
        (this.delegate as VungleInterstitialAdapter).let { adapter ->
            if (VungleInterstitialAdapter.e(adapter) != null) {
                VungleInterstitialAdapter.e(adapter)
                    ?.onAdFailedToLoad(adapter, admobError)
            }
        }
    }

    /**
     * Playback failures are only logged and never reach the listener.
     */
    override fun onAdFailedToPlay(ad: com.vungle.ads.N_2, error: k1_2) {
        val admobError = VungleMediationAdapter.getAdError(error)
        Log.w(VungleMediationAdapter.TAG, admobError.toString())
    }

    /**
     * Impressions are not forwarded.
     */
    override fun onAdImpression(ad: com.vungle.ads.N_2) {}

    override fun onAdLeftApplication(ad: com.vungle.ads.N_2) {
        (this.delegate as VungleInterstitialAdapter).let { adapter ->
            if (VungleInterstitialAdapter.e(adapter) != null) {
                VungleInterstitialAdapter.e(adapter)
                    ?.onAdLeftApplication(adapter)
            }
        }
    }

    override fun onAdLoaded(ad: com.vungle.ads.N_2) {
        (this.delegate as VungleInterstitialAdapter).let { adapter ->
            if (VungleInterstitialAdapter.e(adapter) != null) {
                VungleInterstitialAdapter.e(adapter)?.onAdLoaded(adapter)
            }
        }
    }

    /**
     * The start of playback is reported as the ad opening.
     */
    override fun onAdStart(ad: com.vungle.ads.N_2) {
        (this.delegate as VungleInterstitialAdapter).let { adapter ->
            if (VungleInterstitialAdapter.e(adapter) != null) {
                VungleInterstitialAdapter.e(adapter)?.onAdOpened(adapter)
            }
        }
    }

    override fun onFinish() {
        (this.delegate as DisplaySession).let { campaignModel ->
            val fiamHandler = campaignModel.display

            // The AUTO dismissal notice is sent only while both a callback and a dismiss listener
            // are still attached.
            if (fiamHandler.callback != null && fiamHandler.dismissListener != null) {
                (fiamHandler.dismissListener as DisplayCallbacksImpl).messageDismissed(DismissType.AUTO)
            }

            (this.delegate as DisplaySession).let {
                Logging.debug("Dismissing fiam")
                it.display.dismiss(it.activity)
                // Clearing both fields after dismissing means a repeated finish dismisses again
                // but no longer sends a notice.
                it.display.callback = null
                it.display.dismissListener = null
            }
        }
    }
}
