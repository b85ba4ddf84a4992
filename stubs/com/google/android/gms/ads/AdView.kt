// Stand-in for AdMob com.google.android.gms.ads.AdView (banner): a load answers "no fill" through its AdListener.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adListener: AdListener? = null

    fun loadAd(request: AdRequest) {
        LoadAdError.postNoFill { adListener?.onAdFailedToLoad(it) }
    }

    fun pause() {}

    fun resume() {}
}
