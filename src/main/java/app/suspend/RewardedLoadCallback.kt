/*
 * Passes an AdMob rewarded load's result to a HolderLoadCallback: the ad on success, the
 * LoadAdError on failure; the manager and activity are only held.
 */
package app.suspend

import android.app.Activity
import admob.HolderLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Relays both results of an AdMob rewarded load to [callback]. */
class RewardedLoadCallback(val manager: MediationManager, val callback: HolderLoadCallback, val activity: Activity) :
    RewardedAdLoadCallback() {
    /**
     * The ad goes over as it is; no show callback is set here.
     */
    override fun onAdLoaded(ad: RewardedAd) = callback.onAdLoaded(ad)
    override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad(error)
}
