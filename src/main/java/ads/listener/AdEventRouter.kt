/*
 * Adapts one AdEventListener to seven kinds of ad sources. Every callback switches on type, casts
 * target, and then does one of these: forwards to a delegate, stores an ad on a
 * NativeAdController, advances onboarding, resets a loading flag, or runs a plain function. For
 * PreloadStateMachine, the load, reload and failure callbacks all share the same emittedCount,
 * pending, queue and requesting fields. The batch therefore ends on whichever callback brings the
 * count up to pending. Several callbacks also send analytics events through AnalyticsEvents.
 */
package ads.listener

import android.os.Bundle
import android.util.Log
import android.view.View
import com.example.wifi6.R
import app.remoteconfig.AnalyticsEvents
import ads.onboarding.OnboardingAdFragment
import ads.RewardedAdManager
import nativead.NativeAdController
import nativeads.preload.PreloadStateMachine
import nativeads.preload.Consume
import nativeads.preload.Idle
import errors.AdError2
import databinding.AdLayoutBinding
import model.NativeAd2
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

/**
 * Routes callbacks by type, and target must match each branch's cast: 0 and 1
 * NativeAlternateListener, 2 NativeAdController, 3 PreloadStateMachine, 4 OnboardingAdFragment,
 * 5 RewardedAdManager, 6 a no-argument function. Unmatched type and callback pairs do nothing.
 */
class AdEventRouter(
    @JvmField val target: Any,
    @JvmField val type: Int
) : AdEventListener() {

    /**
     * Impressions are forwarded for types 0 and 1, only logged for 2, and wire the step button for
     * 4. Types 3, 5 and 6 ignore them.
     */
    override fun onAdImpression() {
        when (type) {
            0 -> {
                Log.d("AzAds", "onAdImpression: loadNativePriorityAlternate normal")
                (target as NativeAlternateListener)
                    .delegate
                    .onAdImpression()
            }
            1 -> {
                Log.d("AzAds", "onAdImpression: loadNativePriorityAlternateNew normal")
                (target as NativeAlternateListener)
                    .delegate
                    .onAdImpression()
            }
            // Type 2 changes no state on an impression. It only logs the controller's unit id.
            2 ->
                (target as NativeAdController).let { controller ->
                    Log.v("NativeAdHelper", "onAdImpression : ${controller.adUnit.id}")
                }
            // The ad_step click handler is attached only once an impression is reported; a missing
            // view is skipped.
            4 -> {
                // The bare cast throws for any other type. Once it succeeds, target is smart-cast
                // for the lines that follow.
                target as OnboardingAdFragment
                (target.getBinding() as AdLayoutBinding).root.findViewById<View?>(R.id.ad_step)
                    ?.setOnClickListener {
                        // setOnClickListener replaces any earlier listener, so repeated
                        // impressions do not stack handlers. Each click logs and advances once.
                        AnalyticsEvents.logSimpleEvent("onboarding_ads_next")
                        OnboardingAdFragment.advanceOnboardingStep(target)
                    }
            }
        }
    }

    /**
     * Only the delegates of types 0 and 1 hear about clicks.
     */
    override fun onAdClicked() {
        when (type) {
            0 -> {
                Log.d("AzAds", "onAdClicked: loadNativePriorityAlternate normal")
                (target as NativeAlternateListener)
                    .delegate
                    .onAdClicked()
            }
            1 -> {
                Log.d("AzAds", "onAdClicked: loadNativePriorityAlternateNew normal")
                (target as NativeAlternateListener)
                    .delegate
                    .onAdClicked()
            }
        }
    }

    /**
     * A fresh native ad is routed to the delegate (types 0 and 1), the controller (type 2) or the
     * preload buffer (type 3).
     */
    override fun onNativeAdLoaded(ad: NativeAd2) {
        when (type) {
            0 -> {
                Log.d("AzAds", "onNativeAdLoaded: loadNativePriorityAlternate normal")
                (target as NativeAlternateListener).delegate.onNativeAdLoaded(ad)
            }
            1 -> {
                Log.d("AzAds", "onNativeAdLoaded: loadNativePriorityAlternateNew normal")
                (target as NativeAlternateListener).delegate.onNativeAdLoaded(ad)
            }
            // When isActive is false, the ad is dropped and only the state is logged.
            2 ->
                (target as NativeAdController).let { controller ->
                    if (controller.isActive.get()) {
                        // storeNativeAd is called on the companion with the controller as its
                        // argument.
                        NativeAdController.storeNativeAd(controller, ad)
                        controller.logState("onNativeAdLoaded")
                    } else {
                        controller.logState("onNativeAdLoaded not execute because has called cancel()")
                    }
                }
            // Example with pending 3: three callbacks move emittedCount 0→1→2→3, and only the
            // third one emits Idle.
            3 ->
                (target as PreloadStateMachine).let { stateMachine ->
                    if (stateMachine.emittedCount.get() <= stateMachine.pending.get()) {
                        // Fresh loads go to the back of the buffer.
                        stateMachine.queue.addLast(ad)
                        // trimQueue runs after every insert and before Consume, so the state
                        // machine is told about an already trimmed queue.
                        stateMachine.trimQueue()
                        // Consume carries the ad that was just added, not the head of the queue.
                        stateMachine.onEvent(Consume(ad))
                        // incrementAndGet returns the new count. The equality check fires on the
                        // one callback whose increment reaches pending.
                        if (stateMachine.emittedCount.incrementAndGet() == stateMachine.pending.get()) {
                            stateMachine.onEvent(Idle)
                            // requesting is cleared only after Idle has been emitted for the
                            // finished batch.
                            stateMachine.requesting.set(false)
                        }
                    }
                }
        }
    }

    /**
     * Only type 3 handles reloads. It counts them toward pending exactly as it counts fresh loads.
     */
    override fun onNativeAdReloaded(ad: NativeAd2) {
        when (type) {
            3 ->
                (target as PreloadStateMachine).let { stateMachine ->
                    if (stateMachine.emittedCount.get() <= stateMachine.pending.get()) {
                        // Reloaded ads go to the front, unlike fresh loads.
                        stateMachine.queue.addFirst(ad)
                        stateMachine.trimQueue()
                        stateMachine.onEvent(Consume(ad))
                        if (stateMachine.emittedCount.incrementAndGet() == stateMachine.pending.get()) {
                            stateMachine.onEvent(Idle)
                            stateMachine.requesting.set(false)
                        }
                    }
                }
        }
    }

    /**
     * Only type 5 reacts to a dismissal, by clearing the rewarded manager's loading flag.
     */
    override fun onAdDismissed() {
        when (type) {
            5 ->
                (target as RewardedAdManager).loading = false
        }
    }

    /**
     * Each type handles a failed load in its own way. Types 0 and 1 forward the error, and types 3
     * and 4 move their flow on.
     */
    override fun onAdFailedToLoad(error: AdError2?) {
        when (type) {
            0 -> {
                // Types 0 and 1 require a non-null error; the !! throws otherwise.
                Log.e("AzAds", "onAdFailedToLoad: loadNativePriorityAlternate normal - ${error!!.errorMessage()}")
                (target as NativeAlternateListener).delegate.onAdFailedToLoad(error)
            }
            1 -> {
                Log.e("AzAds", "onAdFailedToLoad: loadNativePriorityAlternateNew normal - ${error!!.errorMessage()}")
                (target as NativeAlternateListener).delegate.onAdFailedToLoad(error)
            }
            // An inactive controller schedules nothing and only logs.
            2 -> {
                // Result unused; only the instance lookup is made
                AdManager.getInstance()
                (target as NativeAdController).let { controller ->
                    Log.v("NativeAdHelper", "onAdFailedToLoad : ${controller.adUnit.id}")
                    if (controller.isActive.get()) {
                        // Schedules a retry after controller.timeout only when no loadJob is
                        // tracked, so load attempts do not overlap.
                        if (controller.loadJob == null) {
                            // The retry runs in the owner's lifecycleScope, so it is cancelled if
                            // that lifecycle is destroyed before the delay ends.
                            controller.owner.lifecycleScope.launch {
                                delay(controller.timeout)
                                // loadAdsIfNeeded is called after the wait rather than at once.
                                controller.loadAdsIfNeeded()
                            }
                        }
                        controller.logState("onAdFailedToLoad")
                    } else {
                        controller.logState("onAdFailedToLoad not execute because has called cancel()")
                    }
                }
            }
            // A failed load adds nothing to the queue and emits no Consume. It only advances the
            // count.
            3 ->
                (target as PreloadStateMachine).let { stateMachine ->
                    if (stateMachine.emittedCount.get() <= stateMachine.pending.get()) {
                        // A failure still counts toward limit, so the preload completes even when
                        // loads fail.
                        if (stateMachine.emittedCount.incrementAndGet() == stateMachine.pending.get()) {
                            stateMachine.onEvent(Idle)
                            stateMachine.requesting.set(false)
                        }
                    }
                }
            // A load failure still advances onboarding, so the flow is not held by the ad.
            4 -> {
                // The cast smart-casts target for the static advanceOnboardingStep call that
                // follows.
                target as OnboardingAdFragment
                OnboardingAdFragment.advanceOnboardingStep(target)
            }
            // Unlike types 0 and 1, this path accepts a null error and logs a null message.
            5 -> {
                (target as RewardedAdManager).loading = false
                // The Bundle holds one entry, "error", with the error's message or null.
                val paramsReward = Bundle().apply {
                    putString("error", error?.errorMessage())
                }
                // The event is logged after loading has been cleared, so the flag is reset even if
                // logging throws.
                AnalyticsEvents.logEvent(
                    paramsReward,
                    "reward_password_load_fail"
                )
            }
        }
    }

    /**
     * Show failures are handled only for type 4 and type 6.
     */
    override fun onAdFailedToShow(error: AdError2?) {
        when (type) {
            // A show failure advances onboarding just as a load failure does.
            4 -> {
                target as OnboardingAdFragment
                // Onboarding moves forward on a show failure so the user is not stuck on the ad
                // page.
                OnboardingAdFragment.advanceOnboardingStep(target)
            }
            // The same callback runs on show failure and on onNextAction.
            6 -> {
                (target as () -> Unit).invoke()
                // The function runs before the failure is logged, under the event name
                // reward_show_password_show_fail.
                val paramsReward = Bundle().apply {
                    putString("error", error?.errorMessage())
                }
                AnalyticsEvents.logEvent(
                    paramsReward,
                    "reward_show_password_show_fail"
                )
            }
        }
    }

    /**
     * Only type 6 acts on onNextAction. It runs the stored function without logging anything.
     */
    override fun onNextAction() {
        when (type) {
            6 -> {
                (target as () -> Unit).invoke()
            }
        }
    }
}
