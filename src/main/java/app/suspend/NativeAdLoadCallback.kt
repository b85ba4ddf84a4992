package app.suspend

import android.app.Activity
import ads.listener.NativeLoadListener
import com.google.android.gms.ads.nativead.NativeAd

/** Hands a loaded AdMob native ad to [callback]. */
class NativeAdLoadCallback(val callback: NativeLoadListener, val activity: Activity, val adUnitId: String) :
    NativeAd.OnNativeAdLoadedListener {
    override fun onNativeAdLoaded(ad: NativeAd) = callback.onNativeAdLoaded(ad)
}
