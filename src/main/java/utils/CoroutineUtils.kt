/*
 * Forwards to toasts, the view show/hide extensions, a main-thread check, coroutine launching and
 * the ad loaders, adding no logic of its own. Several names share one path: showToast and
 * showMessage make the same short toast; loadNativeAds and createNativeAdController go through
 * loadAds to AdLoaders.create; loadNativeAd goes through loadNative to preloadNativeAd. The object
 * keeps no fields, so its calls need no order and share no state.
 */
package utils

import adloader.AdLoaders
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.journeyapps.barcodescanner.Util
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import util.preloadNativeAd
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Both toast helpers below use this extension, so they always behave the same.
 */
fun Context.toastThis(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

/** The small helpers that the screens reach under the name CoroutineUtils. */
object CoroutineUtils {
    // The context is added to the scope's own, so the default empty context keeps the scope's
    // dispatcher; cancelling the returned Job stops only this block.
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext = EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
    ): Job = scope.launch(context, block = block)

    fun showToast(context: Context, message: String) = context.toastThis(message)

    fun showMessage(context: Context, message: String) = context.toastThis(message)

    fun show(view: View) = view.show()

    fun hide(view: View) = view.hide()

    // Delegates to the barcode scanner library's main-thread check.
    fun validateMainThread() = Util.validateMainThread()

    /** A screen's native/banner ad controller: the first slot, else the second; see AdLoaders.create. */
    fun loadAds(
        activity: Activity, adUnitId: String, enabled: Boolean, layoutId: Int, secondaryId: String,
        secondaryEnabled: Boolean, owner: LifecycleOwner, alternativeLayoutId: Int?, buffer: Int = 32,
    ) = AdLoaders.create(activity, adUnitId, enabled, layoutId, secondaryId, secondaryEnabled, owner, alternativeLayoutId, buffer)

    // Same parameters and default buffer of 32 as loadAds, passed on unchanged.
    fun loadNativeAds(
        activity: Activity, adUnitId: String, enabled: Boolean, layoutId: Int, secondaryId: String,
        secondaryEnabled: Boolean, owner: LifecycleOwner, alternativeLayoutId: Int?, buffer: Int = 32,
    ) = loadAds(activity, adUnitId, enabled, layoutId, secondaryId, secondaryEnabled, owner, alternativeLayoutId, buffer)

    // Another name for loadAds, with identical arguments and result.
    fun createNativeAdController(
        activity: Activity, adUnitId: String, enabled: Boolean, layoutId: Int, secondaryId: String,
        secondaryEnabled: Boolean, owner: LifecycleOwner, alternativeLayoutId: Int?, buffer: Int = 32,
    ) = loadAds(activity, adUnitId, enabled, layoutId, secondaryId, secondaryEnabled, owner, alternativeLayoutId, buffer)

    /** Preloads a native ad for a later screen; see util.preloadNativeAd. */
    fun loadNative(
        activity: Activity, adUnitId: String, highFloorId: String, layoutId: Int,
        enabled: Boolean, highFloorEnabled: Boolean, buffer: Int,
    ) = preloadNativeAd(activity, adUnitId, highFloorId, layoutId, enabled, highFloorEnabled, buffer)

    // Alias of loadNative; for example enabled true and highFloorEnabled false preloads adUnitId
    // alone, and both false preloads nothing.
    fun loadNativeAd(
        activity: Activity, adUnitId: String, highFloorId: String, layoutId: Int,
        enabled: Boolean, highFloorEnabled: Boolean, buffer: Int,
    ) = loadNative(activity, adUnitId, highFloorId, layoutId, enabled, highFloorEnabled, buffer)
}
