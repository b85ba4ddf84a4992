/*
 * Adapts one ad callback into several roles, chosen by an integer kind, and casts delegate and
 * target differently for each kind and method. In kind 0, each event goes first to the optional
 * delegate listener. It is then posted to the AdCallbackRunner in target, wrapped as a small
 * replay object (AdEventLambda, AdErrorLambda, NativeAdLambda or DispatchLambda) that calls the
 * matching method on a listener. Kinds 1 and 3 update an interstitial or rewarded manager's
 * loading flag and ad holder, and start a new request on failure. Kind 2 invokes Function0
 * continuations. A callback that a kind does not handle is ignored.
 */
package app.ads

import ads.AdLoadAction
import ads.InterstitialAdManager
import ads.RewardedAdManager
import R.DispatchLambda
import errors.AdError2 as AdFailure
import ads.listener.AdEventListener
import ads.listener.AdManager
import ads.listener.AdEventRouter as LoadCallback
import model.AdPaidEvent
import model.NativeAd2 as LoadedNativeAd
import events.NavigationEvent
import callback.AdCallbackRunner
import app.remoteconfig.AnalyticsEvents
import android.app.Activity
import android.content.Context
import androidx.core.os.bundleOf

/**
 * Ad callback whose behaviour depends on [kind]: 0 forwards every event to [delegate] and to the
 * runner in [target], 1 handles interstitial loading, 2 runs a continuation, 3 handles rewarded loading.
 */
class AdListenerWrapper(val kind: Int, val delegate: Any?, val target: Any?) : AdEventListener() {
    override fun onAdLoaded(ad: AdPaidEvent?) {
        when (kind) {
            // In kind 0, target must be a non-null AdCallbackRunner, because each post uses a hard
            // cast that throws otherwise; a null delegate is simply skipped by the safe call.
            0 -> {
                (delegate as AdEventListener?)?.onAdLoaded(ad)
                AdCallbackRunner.post(target as AdCallbackRunner, DispatchLambda(ad, 2))
            }
            // Kind 1 gets the InterstitialAdManager being filled as delegate: the ad goes into
            // adHolder and loading is cleared, ending the pending request.
            1 -> {
                val interstitialAdManager = delegate as InterstitialAdManager
                interstitialAdManager.adHolder = ad
                interstitialAdManager.loading = false
            }
            else -> {}
        }
    }

    override fun onNativeAdLoaded(nativeAd: LoadedNativeAd) {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onNativeAdLoaded(nativeAd)
            // Tag 0 replays as onNativeAdLoaded; the reloaded callback below posts tag 1 instead.
            AdCallbackRunner.post(target as AdCallbackRunner, NativeAdLambda(nativeAd, 0))
        }
    }

    override fun onNativeAdReloaded(nativeAd: LoadedNativeAd) {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onNativeAdReloaded(nativeAd)
            AdCallbackRunner.post(target as AdCallbackRunner, NativeAdLambda(nativeAd, 1))
        }
    }

    override fun onAdImpression() {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onAdImpression()
            // Shared constants from AdEventLambda are posted, so no object is created per event.
            AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.IMPRESSION)
        }
    }

    override fun onAdStarted() {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onAdStarted()
            AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.STARTED)
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                (delegate as AdEventListener?)?.onAdClosed()
                AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.CLOSED)
            }
            // Here the continuation is target, but onNextAction calls delegate, so kind 2 needs
            // both to be Function0 for every event it may receive.
            2 -> {
                (target as Function0<Unit>).invoke()
            }
        }
    }

    override fun onAdCompleted() {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onAdCompleted()
            AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.COMPLETED)
        }
    }

    override fun onNextAction() {
        when (kind) {
            0 -> {
                (delegate as AdEventListener?)?.onNextAction()
                AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.NEXT_ACTION)
            }
            2 -> {
                (delegate as Function0<Unit>).invoke()
            }
        }
    }

    override fun onAdClicked() {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onAdClicked()
            AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.CLICKED)
        }
    }

    override fun onAdUnavailable() {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onAdUnavailable()
            AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.UNAVAILABLE)
        }
    }

    override fun onAdFailedToLoad(error: AdFailure?) {
        when (kind) {
            0 -> {
                (delegate as AdEventListener?)?.onAdFailedToLoad(error)
                // Tag 0 replays as onAdFailedToLoad; onAdFailedToShow posts the same error with
                // tag 1.
                AdCallbackRunner.post(target as AdCallbackRunner, AdErrorLambda(error, 0))
            }
            // Kind 1 retries once with the normal unit; that load ends through AdLoadAction.
            1 -> {
                // Request failed - Retry
                AdManager.getInstance().loadInterstitial(target as Context, "ca-app-pub-0000000000000000/0000000002", AdLoadAction(delegate as InterstitialAdManager, 0))
            }
            // Kind 3 clears loading and starts a new rewarded request with target as the Activity.
            // It stores the result in adHolder, replacing the old one. The failure text goes into
            // the event bundle under "error", and is null when error is null.
            3 -> {
                // Request failed - Retry
                val rewardedAdManager = delegate as RewardedAdManager
                rewardedAdManager.loading = false
                rewardedAdManager.adHolder = AdManager.getInstance().loadRewarded(target as Activity, "ca-app-pub-0000000000000000/0000000006", LoadCallback(rewardedAdManager, 5))

                // tracking
                val message = error?.describe()
                AnalyticsEvents.logEvent(bundleOf(Pair("error", message)), "reward_password_hf_load_fail")
            }
        }
    }

    override fun onAdFailedToShow(error: AdFailure?) {
        when (kind) {
            0 -> {
                (delegate as AdEventListener?)?.onAdFailedToShow(error)
                AdCallbackRunner.post(target as AdCallbackRunner, AdErrorLambda(error, 1))
            }
            2 -> {
                // Kind 2 logs the show failure and still runs the continuation, so the flow after
                // the ad goes on when the ad cannot be shown.
                val message = error?.describe()
                AnalyticsEvents.logEvent(bundleOf(Pair("error", message)), "inter_home_show_fail")
                (target as Function0<Unit>).invoke()
            }
        }
    }

    override fun onAdDismissed() {
        when (kind) {
            0 -> {
                (delegate as AdEventListener?)?.onAdDismissed()
                AdCallbackRunner.post(target as AdCallbackRunner, AdEventLambda.DISMISSED)
            }
            3 -> {
                // Dismissal in kind 3 only clears loading; adHolder keeps what it held.
                val rewardedAdManager = delegate as RewardedAdManager
                rewardedAdManager.loading = false
            }
        }
    }

    override fun onUserEarnedReward(rewardItem: NavigationEvent) {
        if (kind == 0) {
            (delegate as AdEventListener?)?.onUserEarnedReward(rewardItem)
            // Tag 3 carries the reward item to the runner, beside tag 2 used for loaded ads.
            AdCallbackRunner.post(target as AdCallbackRunner, DispatchLambda(rewardItem, 3))
        }
    }
}
