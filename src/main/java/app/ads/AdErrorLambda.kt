/*
 * Replays an ad failure onto a listener: kind 0 reports a load failure, any other kind a show
 * failure.
 */
package app.ads

import errors.AdError2 as AdFailure
import ads.listener.AdEventListener

class AdErrorLambda(val error: AdFailure?, val kind: Int) : Function1<AdEventListener, Unit> {
    override fun invoke(p1: AdEventListener) {
        when (kind) {
            0 -> p1.onAdFailedToLoad(error)
            else -> p1.onAdFailedToShow(error)
        }
    }
}
