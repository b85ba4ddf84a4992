// Shared part of the AdMob full-screen stand-ins (InterstitialAd, RewardedAd): showing one posts the
// events a real ad reports (shown, impression, then dismissed) on the main looper.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class FullScreenAd(val adUnitId: String) {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    protected fun play(onShown: () -> Unit = {}) {
        Handler(Looper.getMainLooper()).post {
            fullScreenContentCallback?.onAdShowedFullScreenContent()
            fullScreenContentCallback?.onAdImpression()
            onShown()
            fullScreenContentCallback?.onAdDismissedFullScreenContent()
        }
    }
}
