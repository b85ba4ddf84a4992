package ads

import adloader.AdLoaders
import android.app.Activity
import androidx.lifecycle.LifecycleOwner

/** A screen's ad controller over the banner-slot unit and the native unit (see AdLoaders.create). */
fun loadAds(
    activity: Activity, unitId: String, showBanner: Boolean, bannerRootViewId: Int, nativeAdId: String,
    showNative: Boolean, surface: LifecycleOwner,
) = AdLoaders.create(activity, unitId, showBanner, bannerRootViewId, nativeAdId, showNative, surface, null)
