// Shared part of the AppLovin MAX full-screen stand-ins: never ready, and a load answers "no fill"
// through onAdLoadFailed, posted on the main looper.
package com.applovin.mediation.ads

import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

abstract class MaxFullscreenAd(override val adUnitId: String) : MaxAd {
    private var adListener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    val isReady: Boolean get() = false

    fun setListener(listener: MaxAdListener?) {
        adListener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoadFailed(adUnitId, MaxError.NoFill) }
    }

    fun showAd() {}
}
