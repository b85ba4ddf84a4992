package max

import android.app.Activity
import app.suspend.MaxShowHelper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * Events of a shown MAX interstitial: on display the loading dialog goes and the impression counts
 * toward the ad unit's daily cap; hidden or failed ends the show through [helper].
 */
class MaxShowListener(
    provider: MaxAdsProvider,
    val activity: Activity,
    val helper: MaxShowHelper,
    val ad: MaxInterstitialAd,
) : RewardedAdListener(provider, null, 0) {
    override fun onAdDisplayed(ad: MaxAd) {
        super.onAdDisplayed(ad)
        val counts = activity.getSharedPreferences("setting_applovin.pref", 0)
        counts.edit().putInt(ad.adUnitId, counts.getInt(ad.adUnitId, 0) + 1).apply()
        helper.callback.onAdImpression()
    }
    override fun onAdHidden(ad: MaxAd) {
        helper.callback.onAdClosed()
        helper.cancel()
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) = helper.cancel()
    override fun onAdClicked(ad: MaxAd) = helper.callback.onAdClicked()
}
