package ads

import ads.listener.AdEventListener
import errors.AdError2
import model.AdPaidEvent

/** Ends an interstitial load of [manager]: a loaded ad is kept, and either way loading stops. */
class AdLoadAction(val manager: InterstitialAdManager, val kind: Int) : AdEventListener() {
    override fun onAdLoaded(holder: AdPaidEvent?) {
        manager.adHolder = holder
        manager.loading = false
    }

    override fun onAdFailedToLoad(error: AdError2?) {
        manager.loading = false
    }
}
