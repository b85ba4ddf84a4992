package app.suspend

import ads.listener.AdManager
import app.ads.AdListenerWrapper
import model.AdPaidEvent

/** The MAX interstitial show's outcome: start() when it goes up, cancel() when it does not show. */
class MaxShowHelper(val manager: AdManager, val callback: AdListenerWrapper, val holder: AdPaidEvent, val kind: Int) {
    fun start() = callback.onAdStarted()

    fun cancel() = callback.onNextAction()
}
