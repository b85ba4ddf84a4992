/*
 * Adapts MAX native-ad events to a NativeAdViewListener: a load passes on the view (possibly null)
 * and the ad, a failure passes the MaxError unchanged, and a click carries no details.
 */
package max

import ads.listener.NativeAdViewListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

/** Relays a MAX native load's result and clicks to [callback]. */
class MaxNativeLoadListener(val provider: MaxAdsProvider, val callback: NativeAdViewListener) : MaxNativeAdListener() {
    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) = callback.onNativeAdLoaded(view, ad)
    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) = callback.onAdFailedToLoad(error)
    override fun onNativeAdClicked(ad: MaxAd) = callback.onAdClicked()
}
