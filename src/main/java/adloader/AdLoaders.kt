package adloader

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import nativead.NativeAdController

/** Builds a screen's native ad controller over two units (the first one when enabled, else the second). */
object AdLoaders {
    fun create(
        activity: Activity, adUnitId: String, enabled: Boolean, layoutId: Int, secondaryId: String,
        secondaryEnabled: Boolean, owner: LifecycleOwner, alternativeLayoutId: Int?, buffer: Int = 32,
    ) = NativeAdController(activity, adUnitId, enabled, layoutId, secondaryId, secondaryEnabled, owner, alternativeLayoutId, buffer)
}
