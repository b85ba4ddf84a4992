// Stand-in for Pangle's native ad interaction listener (no Pangle ad loads here).
package com.bytedance.sdk.openadsdk.api.nativeAd

interface PAGNativeAdInteractionListener {
    fun onAdClicked()
    fun onAdShowed()
    fun onAdDismissed()
}
