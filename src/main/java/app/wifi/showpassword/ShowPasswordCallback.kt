/*
 * Handles three show-password events, chosen by kind. Kind 0 takes a WifiModel list, may show the
 * current network's password in a MessageDialogFragment, and refills the activity's adapter. Kind
 * 1 takes a tapped WifiModel. When its showAds is false, it tries a rewarded ad through AdMob or
 * AppLovin MAX and otherwise runs the forceToggle action, then reloads the rewarded ad. When
 * showAds is true, it snapshots the model and asks the view model to toggle it. Any other kind
 * dispatches a BackPressedEvent when a ComponentHub instance exists, then finishes the activity.
 */
package app.wifi.showpassword

import android.util.Log
import sdk.AdSdk
import ads.RewardedAdManager
import ads.listener.AdEventRouter
import ads.listener.AdManager
import ads.listener.RewardListener
import ads.listener.RewardedContentListener
import max.MaxAdsProvider
import max.RevenueListener
import max.RewardedAdListener
import app.core.ComponentHub
import app.suspend.AdFullScreenCallback
import app.suspend.MediationManager
import app.suspend.UserEarnedRewardListener
import adapters.WifiPasswordAdapter
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.ui.show_password.ShowPasswordActivity
import dialogs.MessageDialogFragment
import events.BackPressedEvent
import events.EventDispatcher
import wifi.ActionLambda

/** One of the activity's callbacks, selected by [kind]. */
class ShowPasswordCallback(private val activity: ShowPasswordActivity, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // value must be a List; the cast does not check the element type, so a list of
                // other objects fails only when an element is read as WifiModel.
                val wifiList = value as List<WifiModel>

                val currentWifi = activity.wifiModel

                // The dialog needs all three conditions: a stored wifiModel, its showAds false,
                // and hasLoaded set, as kind 1's else branch does before toggling.
                if (currentWifi != null && !currentWifi.showAds && activity.hasLoaded) {
                    val dialog = MessageDialogFragment()
                    dialog.message = currentWifi.password
                    dialog.showDialog(activity.supportFragmentManager)
                }

                // Clearing hasLoaded keeps later list updates from showing the dialog again until
                // another toggle sets it.
                activity.hasLoaded = false

                val adapter = activity.adapter

                // The list is replaced, not appended to; an empty list leaves the adapter with no
                // rows.
                adapter.wifiModels.clear()

                if (wifiList.isNotEmpty()) {
                    adapter.wifiModels.addAll(wifiList)
                }

                adapter.notifyDataSetChanged()
            }

            1 -> {
                val wifiModel = value as WifiModel

                if (!wifiModel.showAds) {
                    val rewardedAdManager = activity.resumeHandler

                    // forceToggle runs directly whenever no ad can be shown, and is also wrapped
                    // by AdEventRouter as the callback for a shown ad.
                    val forceToggle = ActionLambda(2, activity, wifiModel)

                    val adHolder = rewardedAdManager.adHolder

                    run showAd@{
                        // Three early exits run forceToggle and skip the ad. They are no holder, a
                        // holder with no AdMob ad and no ready MAX ad, or the ad settings switched
                        // off.
                        if (adHolder == null) {
                            forceToggle.invoke()
                            return@showAd
                        }
                        if (adHolder.admobAd == null) {
                            val maxAd = adHolder.maxAd
                            if (maxAd == null || !maxAd.isReady) {
                                forceToggle.invoke()
                                return@showAd
                            }
                        }

                        val settings = rewardedAdManager.settings
                        // Both enableR001PasswordWifi and isAllAdsEnabled must be true for an ad
                        // to be tried.
                        if (!(settings.enableR001PasswordWifi && settings.isAllAdsEnabled)) {
                            forceToggle.invoke()
                            return@showAd
                        }

                        val adManager = AdManager.getInstance()
                        // The holder is read again from the manager. The readiness check below
                        // repeats, but now reports failure through callback instead of calling
                        // forceToggle directly.
                        val shownHolder = rewardedAdManager.adHolder!!
                        val callback = AdEventRouter(forceToggle, 6)

                        if (shownHolder.admobAd == null) {
                            val maxAd = shownHolder.maxAd
                            if (maxAd == null || !maxAd.isReady) {
                                Log.e("AzAds", "forceShowRewardAd fail: reward ad not ready")
                                callback.onAdFailedToShow(null)
                                return@showAd
                            }
                        }

                        // 0: AdMob, 1: AppLovin MAX
                        when (adManager.config.mediationProvider) {
                            // With AdMob as provider, a holder that only had a ready MAX ad
                            // reaches here with a null admobAd. A new ad is then requested, and
                            // failure code 0 goes to contentListener.
                            0 -> {
                                val admobManager = MediationManager.getInstance()
                                val rewardedAd = shownHolder.admobAd
                                val contentListener = RewardListener(callback, shownHolder)
                                AdSdk.getInstance()
                                if (rewardedAd == null) {
                                    admobManager.requestAd(activity, admobManager.adUnitId)
                                    contentListener.onFailure(0)
                                } else {
                                    // The full-screen callback is attached before show so the
                                    // dismiss and fail events of this showing reach
                                    // contentListener.
                                    rewardedAd.fullScreenContentCallback =
                                        AdFullScreenCallback(admobManager, contentListener, activity, rewardedAd, 1)
                                    rewardedAd.show(activity, UserEarnedRewardListener(contentListener, 1))
                                }
                            }

                            1 -> {
                                val maxProvider = MaxAdsProvider.getInstance()
                                val maxAd = shownHolder.maxAd!!
                                val rewardListener = RewardedContentListener(callback, shownHolder)
                                if (maxAd.isReady) {
                                    // The revenue and ad listeners are replaced on every show, so
                                    // events from this showing go to this rewardListener.
                                    maxAd.setRevenueListener(RevenueListener(activity, 2))
                                    maxAd.setListener(RewardedAdListener(maxProvider, rewardListener, 1))
                                    maxAd.showAd()
                                } else {
                                    Log.e("AppLovin", "showRewardAd error -  reward ad not ready")
                                    rewardListener.onAdFailedToShow(null)
                                }
                            }
                        }
                    }

                    // Runs after every ad-path attempt, whether an ad was shown, failed or
                    // skipped.
                    rewardedAdManager.loadRewardedAd(activity)
                } else {
                    activity.hasLoaded = true
                    // The copy is taken before toggleShowPassword mutates wifiModel, so kind 0
                    // later sees the pre-toggle state.
                    activity.wifiModel = wifiModel.copy()
                    activity.viewModel.toggleShowPassword(wifiModel)
                }
            }

            else -> {
                // The back-pressed event is sent only when a shared ComponentHub exists, but the
                // activity finishes in either case.
                if (ComponentHub.getSharedInstance() != null) {
                    EventDispatcher.dispatch(BackPressedEvent())
                }

                activity.finish()
            }
        }
    }
}
