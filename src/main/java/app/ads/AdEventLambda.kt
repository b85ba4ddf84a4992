/*
 * Replays one argument-free ad event onto a listener supplied later, with the event chosen by an
 * integer kind. The companion holds one shared instance per kind, so callers can post these
 * constants instead of creating new objects.
 */
package app.ads

import ads.listener.AdEventListener

class AdEventLambda(val kind: Int) : Function1<AdEventListener, Unit> {
    override fun invoke(p1: AdEventListener) {
        when (kind) {
            0 -> p1.onAdClicked()
            1 -> p1.onAdClosed()
            2 -> p1.onAdImpression()
            3 -> p1.onAdDismissed()
            4 -> p1.onAdCompleted()
            5 -> p1.onAdStarted()
            6 -> p1.onNextAction()
            else -> p1.onAdUnavailable()
        }
    }

    companion object {
        val CLICKED = AdEventLambda(0)
        val CLOSED = AdEventLambda(1)
        val IMPRESSION = AdEventLambda(2)
        val DISMISSED = AdEventLambda(3)
        val COMPLETED = AdEventLambda(4)
        val STARTED = AdEventLambda(5)
        val NEXT_ACTION = AdEventLambda(6)
        /**
         * UNAVAILABLE uses 7, but any kind outside 0 to 6 falls into the same unavailable branch.
         */
        val UNAVAILABLE = AdEventLambda(7)
    }
}
