// Stand-in for the AdMob Vungle adapter's VungleMediationAdapter: turns a Vungle error into an AdMob one.
package com.google.ads.mediation.vungle

import com.google.android.gms.ads.AdError
import com.vungle.ads.k1_2

object VungleMediationAdapter {
    const val TAG = "VungleMediationAdapter"

    @JvmStatic
    fun getAdError(error: k1_2) = AdError(error.code, error.errorMessage, "com.vungle.ads")
}
