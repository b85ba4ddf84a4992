/*
 * Listens to a MAX app-open ad: a successful load marks appOpen as initialized, and hiding or a
 * failed display reloads the ad so one is ready next time. A failed load is only logged and not
 * retried.
 */
package max

import android.util.Log
import com.ads.control.applovin.AppOpenMax
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/** Events of the MAX app-open ad held by [appOpen]; a failed load leaves it unshown. */
class MaxAppOpenListener(val appOpen: AppOpenMax) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) {
        appOpen.isInitialized = true
    }
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {
        appOpen.appOpenAd?.loadAd()
    }
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        Log.d("AppOpenMax", "onAdLoadFailed: ${error.message}")
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        appOpen.appOpenAd?.loadAd()
    }
}
