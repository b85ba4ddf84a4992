package model

import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.rewarded.RewardedAd

/** Holds one rewarded ad (AdMob or MAX) and its load state; [type] is the holder kind. */
class RewardedAdHolder(@JvmField val type: Int) {
    @JvmField var maxRewardedAd: MaxRewardedAd? = null
    @JvmField var admobAd: RewardedAd? = null
    @JvmField var state: AdLoadState? = null

    val maxAd get() = maxRewardedAd
    var adMobAd
        get() = admobAd
        set(value) { admobAd = value }

    fun reset() {
        maxRewardedAd = null
        admobAd = null
        state = null
    }
}
