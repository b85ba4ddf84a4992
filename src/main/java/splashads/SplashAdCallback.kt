package splashads

import ads.listener.AdEventListener
import com.example.wifi6.ui.splash.SplashActivity
import errors.AdError2

/** The splash interstitial's end (kind 0 high floor, 1 normal): closed, failed or skipped, the splash moves on. */
class SplashAdCallback(val activity: SplashActivity, val kind: Int = 0) : AdEventListener() {
    override fun onAdFailedToLoad(error: AdError2?) = next()
    override fun onAdFailedToShow(error: AdError2?) = next()
    override fun onNextAction() = next()

    private fun next() {
        if (!activity.isFinishing) activity.navigateNext()
    }
}
