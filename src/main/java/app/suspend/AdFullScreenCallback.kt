package app.suspend

import android.app.Activity
import ads.listener.RewardListener
import callbacks.AdLoadCallback
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import events.NavigationEvent

/**
 * Show events of an AdMob full-screen ad: kind 0 an interstitial reported to an [AdLoadCallback]
 * (each impression is counted per ad unit for the daily cap), kind 1 a rewarded ad reported to a
 * [RewardListener]. Either way the loading dialog goes once the ad shows or fails.
 */
class AdFullScreenCallback(
    val manager: MediationManager,
    val helper: Any,
    val activity: Activity,
    val ad: Any,
    val kind: Int,
) : FullScreenContentCallback() {
    override fun onAdShowedFullScreenContent() {
        dismissDialog()
    }

    override fun onAdImpression() {
        if (kind == 0) {
            val unit = (ad as InterstitialAd).adUnitId
            val counts = activity.getSharedPreferences("setting_admod.pref", 0)
            counts.edit().putInt(unit, counts.getInt(unit, 0) + 1).apply()
            activity.getSharedPreferences("az_ad_pref", 0).edit()
                .putLong("KEY_LAST_IMPRESSION_INTERSTITIAL_TIME", System.currentTimeMillis()).apply()
            (helper as AdLoadCallback).onAdImpression()
        }
    }

    override fun onAdClicked() {
        if (kind == 0) (helper as AdLoadCallback).onAdClicked()
    }

    override fun onAdDismissedFullScreenContent() {
        dismissDialog()
        if (kind == 0) (helper as AdLoadCallback).onAdClosed() else (helper as RewardListener).let {
            it.holder.reset()
            it.listener.onNextAction()
        }
    }

    override fun onAdFailedToShowFullScreenContent(error: AdError) {
        dismissDialog()
        if (kind == 0) (helper as AdLoadCallback).onAdFailedToShow(error) else (helper as RewardListener).onFailure(error.code)
    }

    private fun dismissDialog() {
        manager.loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}

/** Hands the reward of an AdMob rewarded ad to the listener behind [helper] (kind 1). */
class UserEarnedRewardListener(val helper: RewardListener, val kind: Int) :
    com.google.android.gms.ads.OnUserEarnedRewardListener {
    override fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem) =
        helper.listener.onUserEarnedReward(NavigationEvent(reward, kind))
}
