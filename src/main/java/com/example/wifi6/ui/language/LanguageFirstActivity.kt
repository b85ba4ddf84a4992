/*
 * Language list for the first run: it preloads two native ad pairs with their own enable flags,
 * then loads a native ad into the list's ad frame.
 */
package com.example.wifi6.ui.language

import adconfig.ViewConstants
import util.preloadNativeAd as preloadAd

class LanguageFirstActivity : LanguageActivity() {

    override fun setupAds() {
        // Each ad pair is only requested when enabled in the preferences
        val prefs = adLoader.settings
        preloadAd(
            this,
            "ca-app-pub-0000000000000000/1000000001",
            "ca-app-pub-0000000000000000/1000000002",
            2131558712,
            prefs.languageNativeEnabled && prefs.canShowAds(),
            prefs.languageNativeHighEnabled && prefs.canShowAds(),
            3
        )
        val secondaryPrefs = adLoader.settings
        // This pair's first flag is gated by isSecondaryAdEnabled alone, without the canShowAds
        // check used by the other three flags.
        preloadAd(
            this,
            "ca-app-pub-0000000000000000/1000000003",
            "ca-app-pub-0000000000000000/1000000004",
            2131558569,
            secondaryPrefs.isSecondaryAdEnabled(),
            secondaryPrefs.languageSecondaryHighEnabled && secondaryPrefs.canShowAds(),
            1
        )
        // The frame and shimmer placeholder are set before loadAd.
        adsEnabled.setAdContainer(binding.frAdsDup)
        adsEnabled.setShimmerContainer(binding.includeNative.shimmerContainerNative)
        adsEnabled.loadAd(ViewConstants.NATIVE_AD)
    }

}
