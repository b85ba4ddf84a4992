/*
 * Implements one single-argument function whose behaviour is picked by kind. The kinds cover view
 * clicks, list observers, replaying ad callbacks, completion handlers, Koin startup, the
 * app-update prompt, native-ad preloading, preload state changes, and small toString, contains and
 * substring helpers. invoke is the entry point; many kinds forward to onClick, onListChanged,
 * dispatchAdCallback or onCompletion, which switch on the same kind again, so the numbers must
 * agree in both places. Each helper's else branch serves one specific kind (19, 18, 10 and 28
 * respectively), and target is cast to a different type per kind, so a mismatched kind and target
 * fails with ClassCastException. Most kinds return Unit; 20–25, 27 and the final else return a
 * value.
 */
@file:OptIn(KoinInternalApi::class)

package R

import callbacks.AdLoadCallback
import ads.listener.AdEventListener
import nativeads.preload.PreloadOption
import nativeads.preload.PreloadState
import nativeads.preload.PreloadStateMachine
import model.AdPaidEvent
import analytics.AnalyticsHolder
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import appupdate.UpdatePromptState
import com.example.wifi6.AppWifi
import app.di.AppModuleInit
import org.koin.android.logger.AndroidLogger
import org.koin.core.KoinApplication
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.logger.Level
import org.koin.core.module.Module
import com.example.wifi6.data.model.PingModel
import com.example.wifi6.ui.home.HomeActivity
import com.example.wifi6.ui.language.LanguageActivity
import com.example.wifi6.ui.language.LanguageSecondActivity
import com.example.wifi6.ui.lockscreen.NotifyLockScreenActivity
import com.example.wifi6.ui.permission.PermissionActivity
import com.example.wifi6.ui.ping_test.PingTestActivity
import com.example.wifi6.ui.ping_test.PingTestHistoryActivity
import com.example.wifi6.ui.scan.ScanResultActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.rewarded.RewardedAd
import app.di.NetworkModule
import app.di.RepositoryModule
import app.di.ViewModelModule
import dialogs.MessageDialogFragment
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import app.language.LanguageItem
import nativead.NativeAdController
import events.NavigationEvent
import app.prefs.PrefsHolder
import com.google.android.play.core.appupdate.AppUpdateInfo
import updatedialog.UpdateDialogs

/**
 * Single-argument lambda shared by many call sites; [kind] selects the behaviour
 * and [target] is the captured value.
 */
class DispatchLambda(@JvmField val target: Any?, @JvmField val kind: Int) : Lambda<Any?>(1),
    Function1<Any?, Any?> {

    /**
     * Click handler for kinds 13, 15, 16 and 19. The clicked view is not read; only target decides
     * what happens. Every kind other than 13, 15 or 16 lands in the share branch and casts target
     * to ScanResultActivity, so invoke routes only 19 there.
     */
    fun onClick(view: View) {
        when (kind) {
            13 -> {
                val dialog = target as MessageDialogFragment
                dialog.dismiss()
            }
            15 -> {
                val activity = target as NotifyLockScreenActivity
                activity.openSplash()
            }
            16 -> {
                val activity = target as PermissionActivity
                // Starts HomeActivity and then finishes the permission screen, so Back from home
                // does not return to it.
                val homeIntent = Intent(
                    activity,
                    HomeActivity::class.java,
                )
                activity.startActivity(homeIntent)
                activity.finish()
            }
            else -> {
                val activity = target as ScanResultActivity
                // Builds an implicit ACTION_SEND plain-text intent and wraps it in a chooser with
                // no title, so the user picks the receiving app.
                val intent = Intent()
                intent.action = "android.intent.action.SEND"
                val wifiModel = activity.wifiModel
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    if (wifiModel == null) "wifi" else wifiModel.password,
                )
                intent.type = "text/plain"
                activity.startActivity(Intent.createChooser(intent, null))
            }
        }
    }

    /**
     * Replays one stored ad event onto the given callback: kinds 5–9 cast target to their matching
     * ad type, and any other kind (10 from invoke) treats target as a NativeAd.
     */
    fun dispatchAdCallback(callback: AdLoadCallback) {
        when (kind) {
            5 -> {
                val h = target as LoadAdError
                callback.onAdFailedToLoad(h)
            }
            6 -> {
                val h = target as AdError
                callback.onAdFailedToShow(h)
            }
            // Kinds 7 and 9 both call onAdLoaded; Kotlin picks the overload from the static type
            // of h, ViewGroup here and RewardedAd for kind 9.
            7 -> {
                val h = target as ViewGroup
                callback.onAdLoaded(h)
            }
            8 -> {
                val h = target as InterstitialAd
                callback.onInterstitialLoaded(h)
            }
            9 -> {
                val h = target as RewardedAd
                callback.onAdLoaded(h)
            }
            else -> {
                val h = target as NativeAd
                callback.onNativeAdLoaded(h)
            }
        }
    }

    /**
     * Kind 0 releases the store's file in FileDataStore.activeFiles. Every other kind, including 28,
     * resumes the coroutine.
     */
    fun onCompletion(error: Throwable?) {
        when (kind) {
            0 -> {
                // On failure, the store's downstreamFlow is set to a Final wrapping the error
                // before the file is released; a null error leaves the flow as it was.
                if (error != null) {
                    (target as FileDataStore).downstreamFlow.value = FileDataStore.Final(error)
                }
                val helper = target as FileDataStore
                // Removal from the shared activeFiles happens only while holding activeFilesLock.
                synchronized(FileDataStore.activeFilesLock) {
                    // The key is the file's absolute path, so only an entry registered under that
                    // same path string is removed; an absent key leaves activeFiles unchanged.
                    FileDataStore.activeFiles.remove(helper.file().absolutePath)
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as Continuation<Unit>
                // The error argument is not passed on: the waiting coroutine resumes with Unit
                // whether completion was normal or exceptional.
                continuation.resumeWith(Result.success(Unit))
            }
        }
    }

    /**
     * Refreshes a ping list for kind 17 (PingTestActivity) or any other kind (18 from invoke,
     * PingTestHistoryActivity). An empty list only hides views and leaves the adapter's old items
     * in place; a non-empty list replaces the adapter's items wholesale.
     */
    @Suppress("UNCHECKED_CAST")
    fun onListChanged(list: List<*>) {
        when (kind) {
            17 -> {
                val activity = target as PingTestActivity
                if (list.isEmpty()) {
                    activity.binding.rvHistory.visibility = View.GONE
                    activity.binding.layoutHeadDemo.visibility = View.GONE
                } else {
                    activity.binding.layoutHeadDemo.visibility = View.VISIBLE
                    activity.binding.rvHistory.visibility = View.VISIBLE
                    // The copy is taken before items.clear(), so even if the observed list were
                    // the adapter's own list, clearing it would not wipe the data being added; the
                    // unchecked cast means a wrong element type fails only when an item is used.
                    val ping = ArrayList(list as List<PingModel>)
                    val adapter = activity.pingAdapter.value
                    val items = adapter.items
                    items.clear()
                    if (!ping.isEmpty()) {
                        items.addAll(ping)
                    }
                    // The whole list was replaced, so every row is rebound rather than notifying
                    // individual positions.
                    adapter.notifyDataSetChanged()
                }
            }
            else -> {
                val activity = target as PingTestHistoryActivity
                if (list.isEmpty()) {
                    activity.binding.rvHistory.visibility = View.GONE
                    // An empty history also hides the delete bar and select-all button; the
                    // non-empty path below does not change rlDelete or btnSelectAll visibility.
                    activity.binding.btnSelectCancelDelete.visibility = View.GONE
                    activity.binding.rlDelete.visibility = View.GONE
                    activity.binding.btnSelectAll.visibility = View.GONE
                } else {
                    // A new list ends selection mode: the button label reverts to the cancel text
                    // and every current model is unselected before the items are replaced.
                    activity.binding.btnSelectCancelDelete.text =
                        activity.getString(com.example.wifi6.R.string.cancel)
                    val adapter = activity.adapter
                    adapter.selectionMode = false
                    for (model in adapter.pingModels) {
                        model.selected = false
                    }
                    activity.binding.rvHistory.visibility = View.VISIBLE
                    activity.binding.btnSelectCancelDelete.visibility = View.VISIBLE
                    val ping = ArrayList(list as List<PingModel>)
                    val historyAdapter = activity.adapter
                    val items = historyAdapter.pingModels
                    items.clear()
                    if (!ping.isEmpty()) {
                        items.addAll(ping)
                    }
                    historyAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * The meaning of p1 and of the return value depends on kind; see each branch.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            11 -> {
                // Kind 11 handles an update-check success: p1 is the Play Core AppUpdateInfo and
                // target the UpdatePromptState.
                val helper = p1 as AppUpdateInfo
                Log.i("AppUpdate", "addOnSuccessListener: " + helper.updateAvailability())
                val availability = helper.updateAvailability()
                // In Play Core's UpdateAvailability, 2 is UPDATE_AVAILABLE and 1 is
                // UPDATE_NOT_AVAILABLE; any other value matches neither branch, and onResult is
                // not called.
                if (availability == 2) {
                    val versionUpdateApp =
                        PrefsHolder.sharedPreferences.getInt("new_update_version", 0)
                    // Example: with stored version 40 and available version 41, 41 is saved and
                    // the shown counter drops to 0, so the optional prompt may appear up to
                    // maxTimesShow times again for 41.
                    val availableVersion = helper.availableVersionCode()
                    // A newer version resets the dialog counter.
                    if (availableVersion > versionUpdateApp) {
                        PrefsHolder.sharedPreferences.edit()
                            .putInt("new_update_version", availableVersion).apply()
                        PrefsHolder.sharedPreferences.edit()
                            .putInt("times_showed_update_dialog", 0).apply()
                    }
                    val promptHolder = target as UpdatePromptState
                    val onResult = promptHolder.onResult
                    val promptConfig = promptHolder.config
                    // Type 0 shows the dialog whenever the activity is visible, without counting;
                    // every other type is an optional prompt, limited by isShowing and the stored
                    // show count.
                    when (promptHolder.type) {
                        0 -> {
                            // A missing reference or a collected activity skips the prompt without
                            // calling onResult at all.
                            val activityRef = promptConfig.activityRef
                            if (activityRef != null) {
                                val activity = activityRef.get() as Activity?
                                if (activity != null) {
                                    // onResult(true) runs before the dialog is shown, so if
                                    // showing throws, the exception is only logged and the caller
                                    // has already been told true.
                                    try {
                                        // isShown is true only when the decor view and all its
                                        // ancestors are visible and attached to a window, so a
                                        // backgrounded or finishing screen gets no dialog.
                                        if (activity.window.decorView.isShown) {
                                            onResult.invoke(true)
                                            UpdateDialogs.showUpdateDialog(
                                                activity,
                                                helper,
                                                true,
                                            )
                                        }
                                    } catch (e: Exception) {
                                        Log.e(
                                            "AppUpdateManager",
                                            "onConfirmUpdate: ",
                                            e,
                                        )
                                    }
                                }
                            }
                        }
                        else -> {
                            // A prompt already showing through this config makes the callback do
                            // nothing, and onResult is not called.
                            if (!promptConfig.isShowing) {
                                val timesShow =
                                    PrefsHolder.sharedPreferences.getInt(
                                        "times_showed_update_dialog",
                                        0,
                                    )
                                // Example: with maxTimesShow 3, a stored count of 3 reports false;
                                // a count of 2 shows the dialog and stores 3.
                                if (timesShow < promptConfig.maxTimesShow) {
                                    if (!promptConfig.isShowing) {
                                        val activityRef = promptConfig.activityRef
                                        if (activityRef != null) {
                                            val activity = activityRef.get() as Activity?
                                            if (activity != null) {
                                                try {
                                                    if (activity.window.decorView.isShown) {
                                                        // isShowing is set before anything else, so later
                                                        // success callbacks on this config take the no-op
                                                        // path while it stays true.
                                                        promptConfig.isShowing = true
                                                        onResult.invoke(true)
                                                        // Analytics is optional; when the holder has no
                                                        // instance, the event is skipped but the dialog
                                                        // still shows.
                                                        if (AnalyticsHolder.firebaseAnalytics != null) {
                                                            val params = Bundle()
                                                            params.putInt("version", availableVersion)
                                                            AnalyticsHolder.firebaseAnalytics!!.logEvent(
                                                                "optional_update_times_show",
                                                                params,
                                                            )
                                                        }
                                                        // The counter is read again rather than reusing
                                                        // timesShow, then count+1 is written asynchronously
                                                        // with apply().
                                                        val count =
                                                            PrefsHolder.sharedPreferences.getInt(
                                                                "times_showed_update_dialog",
                                                                0,
                                                            ) + 1
                                                        PrefsHolder.sharedPreferences.edit()
                                                            .putInt(
                                                                "times_showed_update_dialog",
                                                                count,
                                                            ).apply()
                                                        UpdateDialogs.showUpdateDialog(
                                                            activity,
                                                            helper,
                                                            false,
                                                        )
                                                    }
                                                } catch (e: Exception) {
                                                    Log.e(
                                                        "AppUpdateManager",
                                                        "onConfirmUpdate: ",
                                                        e,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    onResult.invoke(false)
                                }
                            }
                        }
                    }
                } else if (availability == 1) {
                    // No update is available, so every prompt type reports false.
                    val promptHolder = target as UpdatePromptState
                    when (promptHolder.type) {
                        0 -> promptHolder.onResult.invoke(false)
                        else -> promptHolder.onResult.invoke(false)
                    }
                }
                Unit
            }
            12 -> {
                // Kind 12 is the Koin start block: p1 is the KoinApplication being configured and
                // target the application object.
                val startContext = p1 as KoinApplication
                val level = Level.INFO
                // The Android logger at INFO is installed first, so the module-loading messages
                // and timing below are emitted.
                val logger = AndroidLogger(level)
                val koinApplication = startContext.koin
                koinApplication.setupLogger(logger)
                val app = target as AppWifi
                if (koinApplication.logger.isAt(level)) {
                    koinApplication.logger.log(level, "[init] declare Android Context")
                }
                // The context module is loaded first, with overrides allowed and without creating
                // eager instances; the network, repository and view-model modules follow in one
                // call.
                val contextModule = Module(false)
                // invoke runs the module-definition block against contextModule before it is
                // loaded.
                AppModuleInit(app, 0).invoke(contextModule)
                koinApplication.loadModules(listOf(contextModule), true, false)
                val moduleList =
                    listOf(NetworkModule.module, RepositoryModule.module, ViewModelModule.module)
                val isLoggerActive = koinApplication.logger.isAt(level)
                // KoinApplication's own flag is private; true is its default, and the database
                // definitions that two modules repeat need it.
                val allowOverride = true
                if (isLoggerActive) {
                    val start = System.nanoTime()
                    koinApplication.loadModules(moduleList, allowOverride, false)
                    // Nanoseconds are divided by 1E06 to get milliseconds as a Double, for example
                    // 2,500,000 ns gives 2.5 ms; count is the size of the instance registry after
                    // loading.
                    val duration = (System.nanoTime() - start) / 1E06
                    val count = koinApplication.instanceRegistry.instances.size
                    koinApplication.logger.log(
                        level,
                        "Started $count definitions in $duration ms",
                    )
                } else {
                    koinApplication.loadModules(moduleList, allowOverride, false)
                }
                Unit
            }
            13 -> {
                onClick(p1 as View)
                Unit
            }
            14 -> {
                // Kind 14 handles a language row click: layoutMode 2 moves the single selection in
                // place, and layoutMode 1 hands the chosen code to LanguageSecondActivity.
                val item = p1 as LanguageItem
                val activity = target as LanguageActivity
                if (activity.layoutMode == 2) {
                    val adapter = activity.languageAdapter
                    // The old index is found before item.isChoose is set, otherwise indexOfFirst
                    // could return the clicked row. Example: old selection at 3 and click at 5
                    // rebinds rows 3 and 5 with a payload; with no previous selection only row 5
                    // is rebound.
                    val oldLanguage = adapter.currentList.indexOfFirst { it.isChoose }
                    val newLanguage = adapter.currentList.indexOf(item)
                    item.isChoose = true
                    if (oldLanguage != -1) {
                        adapter.currentList[oldLanguage].isChoose = false
                        adapter.notifyItemChanged(oldLanguage, "PAYLOAD_SELECTED")
                    }
                    adapter.notifyItemChanged(newLanguage, "PAYLOAD_SELECTED")
                }
                if (activity.layoutMode == 1) {
                    // The scroll offset is stored in a companion field so it outlives this
                    // activity, which finishes below.
                    LanguageActivity.scrollOffset =
                        activity.binding.rcvLanguages.computeVerticalScrollOffset()
                    val screenSetting = activity.isFirstRun
                    val code = item.code
                    val intent = Intent(activity, LanguageSecondActivity::class.java)
                    // LanguageSecondActivity receives screen type 2, the first-run flag and the
                    // selected language code as extras.
                    intent.putExtra("ARG_SCREEN_TYPE", 2)
                    intent.putExtra("ARG_SCREEN_SETTING", screenSetting)
                    intent.putExtra("CODE_SELECTED", code)
                    activity.startActivity(intent)
                    activity.finish()
                    // Passing zero for both animations suppresses the window transition between
                    // the two language screens.
                    activity.overridePendingTransition(
                        0,
                        0,
                    )
                }
                Unit
            }
            15 -> {
                onClick(p1 as View)
                Unit
            }
            16 -> {
                onClick(p1 as View)
                Unit
            }
            17 -> {
                onListChanged(p1 as List<*>)
                Unit
            }
            18 -> {
                onListChanged(p1 as List<*>)
                Unit
            }
            19 -> {
                onClick(p1 as View)
                Unit
            }
            20 -> {
                // Formats one element for a collection's toString: a collection containing itself
                // prints "(this Collection)" instead of recursing forever.
                val collection = target as AbstractCollection<*>
                if (p1 === collection) "(this Collection)" else p1.toString()
            }
            21 -> {
                val entry = p1 as Map.Entry<*, *>
                val map = target as AbstractMap<*, *>
                val key = entry.key
                val value = entry.value
                // The same self-reference guard applies to map entries, for both the key and the
                // value.
                val keyStr = if (key === map) "(this Map)" else key.toString()
                val valueStr = if (value !== map) value.toString() else "(this Map)"
                "$keyStr=$valueStr"
            }
            22 -> {
                val typeProjection = p1 as KTypeProjection
                val variance = typeProjection.variance
                // A null variance is the star projection; otherwise INVARIANT prints the bare type
                // and IN or OUT add their keyword.
                if (variance == null) {
                    "*"
                } else {
                    val type = typeProjection.type
                    val kType = type.toString()
                    when (variance) {
                        KVariance.INVARIANT -> kType
                        KVariance.IN -> "in $kType"
                        KVariance.OUT -> "out $kType"
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            23 -> (target as () -> Any?).invoke()
            // Kinds 24 and 25 are membership tests against the captured array or list, returning
            // Boolean.
            24 -> (target as Array<*>).contains(p1)
            @Suppress("UNCHECKED_CAST")
            25 -> (target as List<Any?>).contains(p1)
            27 -> {
                val range = p1 as IntRange
                (target as CharSequence).substring(range.first, range.last + 1)
            }
            28 -> {
                // Kinds 28 and 0 are completion handlers; p1 is the nullable cause passed on to
                // onCompletion.
                onCompletion(p1 as Throwable?)
                Unit
            }
            0 -> {
                onCompletion(p1 as Throwable?)
                Unit
            }
            1 -> {
                // Kind 1 triggers preloading: when the option is enabled and no ads are cached for
                // this slot and ad unit (plus secondary id in high-floor mode), preloadCount ads
                // are requested. A disabled option or a non-empty cache does nothing.
                val holder = target as NativeAdController
                val constraints = p1 as PreloadOption
                if (constraints.enabled) {
                    if (holder.withSecondaryId) {
                        if (holder.preloader
                                .getPreloadedAdsHighFloor(
                                    holder.config.slot,
                                    holder.config.adUnitId,
                                    holder.config.secondaryId,
                                )
                                .isEmpty()
                        ) {
                            holder.preloader.preloadHighFloor(
                                holder.activity,
                                holder.config.adUnitId,
                                holder.config.secondaryId,
                                holder.config.slot,
                                constraints.preloadCount,
                            )
                        }
                    } else {
                        if (holder.preloader
                                .getPreloadedAds(holder.config.slot, holder.config.adUnitId)
                                .isEmpty()
                        ) {
                            holder.preloader.preload(
                                holder.activity,
                                holder.config.adUnitId,
                                holder.config.slot,
                                constraints.preloadCount,
                            )
                        }
                    }
                }
                Unit
            }
            2 -> {
                // Kinds 2 and 3 carry the event in target and receive the listener to notify as
                // p1.
                val callback = p1 as AdEventListener
                val h = target as AdPaidEvent
                callback.onAdLoaded(h)
                Unit
            }
            3 -> {
                val callback = p1 as AdEventListener
                val h = target as NavigationEvent
                callback.onUserEarnedReward(h)
                Unit
            }
            4 -> {
                val helper = target as PreloadStateMachine
                val state = p1 as PreloadState
                // The listener is called before the flow is updated, so while it runs, stateFlow
                // still holds the previous state.
                Log.d("${helper.getTag()}_STATE", "state execute =>> $state")
                helper.listener(state)
                // Retries with a freshly read value until compareAndSet succeeds for that value and
                // the new state.
                while (true) {
                    val stateFlow = helper.stateFlow
                    val prev = stateFlow.value
                    if (stateFlow.compareAndSet(
                            prev,
                            state,
                        )
                    ) {
                        break
                    }
                }
                Unit
            }
            5 -> {
                // Kinds 5–10 fan out to dispatchAdCallback with the callback in p1 and the stored
                // ad object in target.
                dispatchAdCallback(p1 as AdLoadCallback)
                Unit
            }
            6 -> {
                dispatchAdCallback(p1 as AdLoadCallback)
                Unit
            }
            7 -> {
                dispatchAdCallback(p1 as AdLoadCallback)
                Unit
            }
            8 -> {
                dispatchAdCallback(p1 as AdLoadCallback)
                Unit
            }
            9 -> {
                dispatchAdCallback(p1 as AdLoadCallback)
                Unit
            }
            10 -> {
                dispatchAdCallback(p1 as AdLoadCallback)
                Unit
            }
            26 -> {
                (p1 as Number).toInt()
                target!!
                throw NullPointerException()
            }
            else -> {
                // Any kind not listed above treats target as a throwable mapper. An exception
                // thrown by the mapper yields null instead of propagating.
                val e = p1 as Throwable
                @Suppress("UNCHECKED_CAST")
                val mapper = target as (Throwable) -> Throwable
                // Keep the mapped exception only if it still carries the original message.
                runCatching {
                    val mapped = mapper(e)
                    // Example: if the original message is "timeout", a mapped message of "timeout"
                    // keeps the result, and so does one equal to e.toString() such as
                    // "java.io.IOException: timeout"; any other message returns null.
                    if (e.message != mapped.message && mapped.message != e.toString()) {
                        null
                    } else {
                        mapped
                    }
                }.getOrNull()
            }
        }
}
