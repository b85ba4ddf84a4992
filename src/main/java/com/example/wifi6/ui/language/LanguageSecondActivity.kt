/*
 * Language list that only loads a native ad into its frame, using its own controller instead of
 * the inherited one.
 */
package com.example.wifi6.ui.language

import adconfig.ViewConstants
import nativead.NativeAdController

class LanguageSecondActivity : LanguageActivity() {

    val adManager by lazy { NativeAdController(this) }

    override fun setupAds() {
        adManager.setAdContainer(binding.frAdsDup)
        adManager.setShimmerContainer(binding.includeNative.shimmerContainerNative)
        adManager.loadAd(ViewConstants.NATIVE_AD)
    }

}
