// Stand-in for the AdMob Vungle adapter's com.vungle.mediation.VungleInterstitialAdapter: holds the
// listener AdMob gave it (e() reads it).
package com.vungle.mediation

import com.google.android.gms.ads.mediation.MediationInterstitialListener

class VungleInterstitialAdapter(var listener: MediationInterstitialListener? = null) {
    companion object {
        @JvmStatic
        fun e(adapter: VungleInterstitialAdapter) = adapter.listener
    }
}
