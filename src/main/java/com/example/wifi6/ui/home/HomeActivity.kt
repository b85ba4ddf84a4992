package com.example.wifi6.ui.home

import adlayout.ViewConstants
import ads.InterstitialAdManager
import ads.NativeAdManager
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.T_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bannerad.BannerAdController
import app.ui.BaseActivity
import app.ui.ComponentResolver
import bus.EventHandler
import bus.HandlerMethod
import bus.HandlerMethodFinder
import bus.MessageBus
import bus.MessageBusException
import bus.MethodScanState
import com.ads.control.admob.AppOpenManager
import com.facebook.appevents.g_2
import com.facebook.shimmer.ShimmerFrameLayout
import com.mbridge.msdk.video.bt.a.e_2
import contract.OverlayPermissionContract
import contract.PermissionContract
import contract.StartForResultContract
import app.core.ComponentHub
import coroutine.CoroutineLauncher
import databinding.HomeBinding
import databinding.NativeLoadingBinding
import dialogs.CallbackDialogFragment
import dialogs.FullScreenIntentDialog
import dialogs.RatingDialogFragment
import event.AppEvent
import event.AppEventListener
import event.RateEvent
import home.ClickListener
import home.HomeAction
import home.HomeCallback
import home.HomeViewModel
import home.ResultCallback
import home.WifiStateJob
import java.lang.reflect.Method
import java.util.logging.Level
import nativead.NativeAdController
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.android.AndroidComponentsImpl
import platform.AndroidSdkDetector
import app.wifi.support.GridSpacingDecoration
import support.Tab
import tabs.TabAdapter
import update.UpdateManager

class HomeActivity : BaseActivity<HomeBinding>(), AppEventListener {
    companion object {
        const val INITIAL = 0

        @JvmStatic
        fun showExitDialog(activity: HomeActivity) {
            val dialog = CallbackDialogFragment()
            dialog.onCancel = HomeAction(activity, 5)
            dialog.onDismissed = HomeAction(activity, 6)
            // The "exitDialog" tag identifies the dialog in the fragment manager.
            dialog.show(activity.supportFragmentManager, "exitDialog")
        }
    }

    var updateChecked = false
    var exitDialogShown = false

    /**
     * Each component is created on first access and cast at its use site.
     */
    private val viewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 5))
    private val nativeAdManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 6))
    private val bannerAdLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 7))
    private val interstitialAdManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 8))
    private val updateManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 9))

    /**
     * Result launchers must be registered before the activity starts, hence property initialisers.
     */
    private val permissionLauncher =
        registerForActivityResult(PermissionContract(0), ResultCallback(this, 0))
    private val intentLauncher =
        registerForActivityResult(StartForResultContract(), ResultCallback(this, 1))

    private val bannerController = lazy(HomeAction(this, 0))
    private val adapter = lazy(HomeAction(this, 1))
    private val nativeAdController = lazy(HomeAction(this, 2))

    private val overlayPermissionLauncher =
        registerForActivityResult(OverlayPermissionContract(), ResultCallback(this, 2))
    private val notificationPermissionLauncher =
        registerForActivityResult(PermissionContract(0), ResultCallback(this, 3))

    override fun inflateBinding(inflater: LayoutInflater): HomeBinding {
        val view = inflater.inflate(2131558429, null, false)
        // Look up every required view and report the first one that is missing
        var missingId = 2131361950
        // Each return@bind falls through to the throw below with missingId set to the view that
        // was not found.
        run bind@{
            if (g_2.i0<AppCompatImageView>(2131361950, view) == null) return@bind
            missingId = 2131362060
            val imgScan = g_2.i0<AppCompatImageView>(2131362060, view) ?: return@bind
            missingId = 2131362063
            val btnShowAll = g_2.i0<LinearLayoutCompat>(2131362063, view) ?: return@bind
            missingId = 2131362064
            val btnShowLess = g_2.i0<LinearLayoutCompat>(2131362064, view) ?: return@bind
            missingId = 2131362068
            val btnAllTools = g_2.i0<TextView>(2131362068, view) ?: return@bind
            missingId = 2131362234
            val frAds = g_2.i0<FrameLayout>(2131362234, view) ?: return@bind
            missingId = 2131362235
            val frAdsBanner = g_2.i0<FrameLayout>(2131362235, view) ?: return@bind
            missingId = 2131362310
            val loadingNativeView = g_2.i0<View>(2131362310, view) ?: return@bind
            var missingChildId = 2131361880
            run bindChild@{
                if (g_2.i0<ImageView>(2131361880, loadingNativeView) == null) return@bindChild
                missingChildId = 2131361881
                if (g_2.i0<TextView>(2131361881, loadingNativeView) == null) return@bindChild
                missingChildId = 2131361882
                if (g_2.i0<TextView>(2131361882, loadingNativeView) == null) return@bindChild
                missingChildId = 2131361887
                if (g_2.i0<TextView>(2131361887, loadingNativeView) == null) return@bindChild
                missingChildId = 2131362140
                if (g_2.i0<CardView>(2131362140, loadingNativeView) == null) return@bindChild
                // The loading view itself is the shimmer container and serves as both the root and
                // the shimmer field of its binding.
                val shimmerContainerNative = loadingNativeView as ShimmerFrameLayout
                // Here the ID is assigned only on failure, yet the message still names this view.
                if (g_2.i0<TextView>(2131362930, loadingNativeView) == null) {
                    missingChildId = 2131362930
                    return@bindChild
                }
                val loadingNative = NativeLoadingBinding(shimmerContainerNative, shimmerContainerNative)
                // A return@bind from inside the inner block leaves both blocks, skipping the child
                // error and reporting missingId.
                missingId = 2131362362
                if (g_2.i0<ConstraintLayout>(2131362362, view) == null) return@bind
                missingId = 2131362392
                val lnShow = g_2.i0<RelativeLayout>(2131362392, view) ?: return@bind
                val root = view as ConstraintLayout
                missingId = 2131362764
                if (g_2.i0<RelativeLayout>(2131362764, view) == null) return@bind
                missingId = 2131362784
                val rcvTabList = g_2.i0<RecyclerView>(2131362784, view) ?: return@bind
                missingId = 2131362928
                if (g_2.i0<TextView>(2131362928, view) == null) return@bind
                missingId = 2131363004
                val txtConnected = g_2.i0<TextView>(2131363004, view) ?: return@bind
                missingId = 2131363018
                val txtSSID = g_2.i0<TextView>(2131363018, view) ?: return@bind
                missingId = 2131363032
                val btnScan = g_2.i0<TextView>(2131363032, view) ?: return@bind
                missingId = 2131363050
                val viewLine = g_2.i0<View>(2131363050, view) ?: return@bind
                // Returning here leaves inflateBinding, so the throws below run only when a view
                // is missing.
                return HomeBinding(
                    root,
                    imgScan,
                    btnShowAll,
                    btnShowLess,
                    btnAllTools,
                    frAds,
                    frAdsBanner,
                    loadingNative,
                    lnShow,
                    rcvTabList,
                    txtConnected,
                    txtSSID,
                    btnScan,
                    viewLine
                )
            }
            // The child ID is resolved through the loading view's resources because it belongs to
            // that sub-layout.
            val resourceName = loadingNativeView.resources.getResourceName(missingChildId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() = Unit

    override fun onSetup() {
        (nativeAdManager.value as NativeAdManager).preload(this)
        (interstitialAdManager.value as InterstitialAdManager).preload(this)

        val nativeAd = nativeAds()
        nativeAd.setAdContainer(binding.frAds)
        nativeAd.setShimmerLayout(binding.loadingNative.shimmerContainerNative as ShimmerFrameLayout)
        nativeAds().setLayoutType(ViewConstants.DEFAULT_LAYOUT)
        nativeAds().setPaused(false)

        val bannerAd = bannerAds()
        bannerAd.setAdContainer(binding.frAdsBanner)
        bannerAds().load()
        bannerAds().setPaused(false)
    }

    override fun setupListeners() {
        // Opening the home screen clears the first-open flag.
        settings.firstOpenApp = false

        // Thirteen values over 2700 ms give 12 segments of 225 ms each. The view shakes sideways
        // with amplitude shrinking from 25 to 5 px, then repeats.
        val rotateAnim = ObjectAnimator.ofFloat(
            binding.lnShow,
            "translationX",
            0f,
            25f,
            -25f,
            20f,
            -20f,
            15f,
            -15f,
            10f,
            -10f,
            5f,
            -5f,
            0f
        ).apply {
            duration = 2700
            repeatCount = ObjectAnimator.INFINITE
        }
        rotateAnim.start()
        // The list starts collapsed, so only the show-all button is visible.
        binding.btnShowAll.visibility = View.VISIBLE
        binding.btnShowLess.visibility = View.GONE

        val tabAdapter = adapter.value as TabAdapter
        binding.rcvTabList.adapter = tabAdapter
        // Only the first six tabs are shown, which fill two rows of the 3-column grid.
        tabAdapter.submitList(Tab.entries.take(6))


        tabAdapter.onItemClickListener = HomeCallback(this, 2)


        val gridanimated = GridLayoutManager(this, 3)
        binding.rcvTabList.layoutManager = gridanimated

        val spacing = resources.getDimensionPixelSize(2131166857)
        binding.rcvTabList.g(GridSpacingDecoration(spacing))

        binding.btnAllTools.setOnClickListener(
            ClickListener(this, 0)
        )
        binding.imgScan.setOnClickListener(
            ClickListener(this, 1)
        )
        binding.btnShowAll.setOnClickListener(
            ClickListener(this, 2)
        )
        binding.btnShowLess.setOnClickListener(
            ClickListener(this, 3)
        )

        val homeViewModel = viewModel.value as HomeViewModel
        CoroutineLauncher.launch(g_2.r0(homeViewModel), null, null, WifiStateJob(homeViewModel, null), 3)
        // Update and rating start here only when no permission request or full-screen-intent
        // dialog comes first. The API 34 branch runs only when notification permission is already
        // granted.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else if (Build.VERSION.SDK_INT >= 34) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // canUseFullScreenIntent exists only from API 34, which the branch guarantees.
            if (!notificationManager.canUseFullScreenIntent()) {
                showFullScreenIntentDialog()
            } else {
                UpdateManager.start(updateManager.value as UpdateManager, this)
                showRatingPrompt()
            }
        } else {
            UpdateManager.start(updateManager.value as UpdateManager, this)
            showRatingPrompt()
        }

        // Bound to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, T_2(this, 1))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A successful result or a forced update sets l to false. It becomes true only
                    // if app-open ads are enabled, and otherwise keeps its value.
                    AppOpenManager.g()
                        .l = false
                } else if (ComponentHub.getInAppUpdateConfig(this).updateType == "force_update") {
                    AppOpenManager.g()
                        .l = false
                } else if (settings.isAppOpenAdEnabled) {
                    AppOpenManager.g()
                        .l = true
                }
                val updateInstance = ComponentHub.getInAppUpdateConfig(this)
                val retryCallback = HomeCallback(this, 1)
                // A failed forced update is started again
                if (requestCode == 1000 && resultCode != Activity.RESULT_OK) {
                    Log.e("AppUpdateManager", "Update flow failed! Result code: $resultCode")
                    if (updateInstance.updateType == "force_update") {
                        val activityReference = updateInstance.activityReference
                        if (activityReference != null) {
                            val activity = activityReference.get() as Activity?
                            if (activity != null) {
                                updateInstance.checkUpdate(activity, retryCallback)
                            }
                        }
                    }
                }
            }
        }
    }

    @EventHandler(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(event: AppEvent) {
        when (event) {
            is RateEvent -> {
                if (!settings.isRated) {
                    // The comma-separated setting lists the counts at which the dialog appears.
                    val countThreshold = try {
                        settings.ratingThreshold.split(",").toMutableList()
                    } catch (e: Exception) {
                        listOf("1,2,3,4,5")
                    }

                    // Check local rating count to decide if dialog should be shown
                    if (countThreshold.contains(settings.localRatingCount.toString())) {
                        val dialog = RatingDialogFragment()
                        if (!dialog.isAdded) {
                            dialog.show(
                                supportFragmentManager,
                                RatingDialogFragment::class.simpleName
                            )
                        }
                        // Increment local rating count for the next check
                        settings.localRatingCount = (settings.localRatingCount + 1)
                    }
                }
                // Bus bookkeeping runs only when ComponentHub has a shared instance, matching the
                // checks in onStart and onStop.
                if (ComponentHub.getSharedInstance() != null) {
                    // Remove the handled sticky event from the bus
                    val messageBus = MessageBus.getDefault()
                    synchronized(messageBus.stickyEvents) {
                        val eventType = event.javaClass
                        // The stored sticky event is removed only if it equals this one. A newer
                        // event of the same type posted meanwhile stays. Leaving this one in place
                        // would deliver it again on the next registration in onStart.
                        if (event == messageBus.stickyEvents[eventType]) {
                            messageBus.stickyEvents.remove(eventType)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Ensure the update check is only done once
        if (!updateChecked) {
            // Per instance: a recreated activity checks for an update again.
            updateChecked = true
            ComponentHub.getInAppUpdateConfig(this).checkUpdate(
                this,
                HomeCallback(this, 0)
            )
        }

        val wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        val connectivityManager = (getSystemService(CONNECTIVITY_SERVICE)) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            val wifiInfo: WifiInfo? = wifiManager.connectionInfo
            if (wifiInfo != null && wifiInfo.supplicantState == SupplicantState.COMPLETED && wifiInfo.ssid.isNotEmpty()) {
                // WifiInfo reports UTF-8 SSIDs wrapped in double quotes, and these are stripped
                // for display.
                val ssid = wifiInfo.ssid.replace("\"", "")
                binding.txtSSID.text = ssid

                // Connected state
                binding.txtConnected.visibility = View.VISIBLE
                binding.btnScan.setBackgroundResource(2131230999)
                binding.btnScan.text = getString(2131951854)
                binding.btnScan.setTextColor(Color.parseColor("#4E5969"))
            } else {
                // Not connected
                binding.txtSSID.text = getString(2131952099)
                binding.txtConnected.visibility = View.GONE
                binding.btnScan.setBackgroundResource(2131230998)
                binding.btnScan.text = getString(2131951816)
                binding.btnScan.setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else {
            // No Wi-Fi transport
            binding.txtSSID.text = getString(2131952099)
            binding.txtConnected.visibility = View.GONE
            binding.btnScan.setBackgroundResource(2131230998)
            binding.btnScan.text = getString(2131951816)
            binding.btnScan.setTextColor(Color.parseColor("#FFFFFF"))
        }
        // Re-applied on every resume from the current setting.
        if (settings.isAppOpenAdEnabled) {
            AppOpenManager.g().l = true
        } else {
            AppOpenManager.g().l = false
        }
    }

    override fun onStart() {
        super.onStart()
        if (ComponentHub.getSharedInstance() != null) {
            // Register the annotated handler methods of this activity on the bus
            val messageBus = MessageBus.getDefault()
            if (AndroidSdkDetector.isAndroidSdkAvailable()) {
                try {
                    // Reading this field loads the class; a missing library surfaces here as
                    // ClassNotFoundException with a setup message instead of failing later.
                    AndroidComponentsImpl.c
                } catch (e: ClassNotFoundException) {
                    throw RuntimeException("It looks like you are using EventBus on Android, make sure to add the \"eventbus\" Android library to your dependencies.")
                }
            }
            val methodCache = HandlerMethodFinder.methodCache
            val cachedMethods = methodCache[HomeActivity::class.java]
            val handlerMethods: List<HandlerMethod> = if (cachedMethods != null) {
                cachedMethods
            } else {
                // Take a scan state from the pool or create a new one
                val statePool = HandlerMethodFinder.statePool
                var pooledState: MethodScanState? = null
                synchronized(statePool) {
                    // The pool has 4 slots. If all are empty a new state is created, and on return
                    // a state is dropped when every slot is full.
                    for (index in 0 until 4) {
                        val candidate = statePool[index]
                        if (candidate != null) {
                            statePool[index] = null
                            pooledState = candidate
                            break
                        }
                    }
                }
                val state = pooledState ?: MethodScanState()
                state.currentClass = HomeActivity::class.java
                state.skipSuperClasses = false
                while (true) {
                    val currentClass = state.currentClass ?: break
                    // declaredMethods can throw when a signature refers to a class that cannot be
                    // loaded. The fallback, methods, already includes inherited public methods, so
                    // walking the superclasses afterwards would find them twice; skipSuperClasses
                    // stops the walk.
                    val declaredMethods: Array<Method> = try {
                        currentClass.declaredMethods
                    } catch (e: Throwable) {
                        val publicMethods = try {
                            state.currentClass.methods
                        } catch (linkageError: LinkageError) {
                            val message = e_2.g(
                                "Could not inspect methods of " + state.currentClass.name,
                                ". Please make this class visible to EventBus annotation processor to avoid reflection."
                            )
                            throw MessageBusException(message, linkageError)
                        }
                        state.skipSuperClasses = true
                        publicMethods
                    }
                    for (method in declaredMethods) {
                        val modifiers = method.modifiers
                        // Public, and neither abstract, static, bridge nor synthetic
                        if ((modifiers and 1) != 0 && (modifiers and 0x1448) == 0) {
                            val parameterTypes = method.parameterTypes
                            if (parameterTypes.size == 1) {
                                val annotation = method.getAnnotation(EventHandler::class.java)
                                if (annotation != null) {
                                    val eventType = parameterTypes[0]
                                    val anyMethodByEventType = state.anyMethodByEventType
                                    // For a second handler of the same event type, the first
                                    // method is re-checked once and its map entry is replaced by
                                    // the state object as a marker. Later duplicates then skip
                                    // that branch and only check themselves.
                                    val existing = anyMethodByEventType.put(eventType, method)
                                    if (existing != null) {
                                        if (existing is Method) {
                                            if (!state.checkAddWithSignature(existing, eventType)) {
                                                throw IllegalStateException()
                                            }
                                            anyMethodByEventType[eventType] = state
                                        }
                                        if (!state.checkAddWithSignature(method, eventType)) {
                                            continue
                                        }
                                    }
                                    state.handlerMethods.add(
                                        HandlerMethod(
                                            method,
                                            eventType,
                                            annotation.threadMode,
                                            annotation.priority,
                                            annotation.sticky
                                        )
                                    )
                                }
                            }
                        }
                    }
                    if (state.skipSuperClasses) {
                        state.currentClass = null
                        continue
                    }
                    // Walking stops at framework packages (java., javax., android., androidx.), so
                    // only app classes are scanned for handlers.
                    state.currentClass = state.currentClass.superclass
                    val name = state.currentClass.name
                    if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                        || name.startsWith("androidx.")
                    ) {
                        state.currentClass = null
                    }
                }
                // The list is copied before clearing because the state goes back into the pool and
                // is reused by the next scan.
                val foundMethods = ArrayList(state.handlerMethods)
                state.handlerMethods.clear()
                state.anyMethodByEventType.clear()
                state.handlerClassByMethodKey.clear()
                state.methodKeyBuilder.setLength(0)
                state.currentClass = null
                state.skipSuperClasses = false
                // Give the scan state back to the pool
                synchronized(statePool) {
                    for (index in 0 until 4) {
                        if (statePool[index] == null) {
                            statePool[index] = state
                            break
                        }
                    }
                }
                // An empty result is thrown rather than cached, so a class without handlers fails
                // on every start.
                if (foundMethods.isEmpty()) {
                    throw MessageBusException(
                        "Subscriber " + HomeActivity::class.java
                                + " and its super classes have no public methods with the @Subscribe annotation"
                    )
                }
                // Cached per class, so later onStart calls skip the reflection scan.
                methodCache[HomeActivity::class.java] = foundMethods
                foundMethods
            }
            // Subscribing holds the bus lock, the same lock onStop takes to unsubscribe.
            synchronized(messageBus) {
                for (handlerMethod in handlerMethods) {
                    messageBus.subscribe(this, handlerMethod)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (ComponentHub.getSharedInstance() != null) {
            // Unregister this activity from the bus
            val messageBus = MessageBus.getDefault()
            synchronized(messageBus) {
                val eventTypes = messageBus.eventTypesBySubscriber[this]
                if (eventTypes != null) {
                    for (eventType in eventTypes) {
                        val registrations = messageBus.registrationsByEventType[eventType]
                        if (registrations != null) {
                            var size = registrations.size
                            var index = 0
                            while (index < size) {
                                val registration = registrations[index]
                                if (registration.subscriber === this) {
                                    registration.active = false
                                    // After removeAt the next element shifts into this index.
                                    // Decrementing index and size makes the loop look at it next.
                                    // With [A, this, B], removing at 1 leaves [A, B] and B is
                                    // checked at index 1.
                                    registrations.removeAt(index)
                                    index--
                                    size--
                                }
                                index++
                            }
                        }
                    }
                    // The subscriber entry is removed only after every event type's list is
                    // cleaned. Without a prior registration only a warning is logged.
                    messageBus.eventTypesBySubscriber.remove(this)
                } else {
                    messageBus.logger.log(
                        Level.WARNING,
                        "Subscriber to unregister was not registered before: " + HomeActivity::class.java
                    )
                }
            }
        }
        // Ads are paused while the activity is not visible.
        nativeAds().setPaused(true)
        bannerAds().setPaused(true)
    }

    fun bannerAds(): BannerAdController {
        return bannerController.value as BannerAdController
    }

    fun nativeAds(): NativeAdController {
        return nativeAdController.value as NativeAdController
    }

    fun showFullScreenIntentDialog() {
        val dialog = FullScreenIntentDialog()
        dialog.onConfirm = HomeAction(this, 7)
        dialog.onDismissed =
            HomeAction(this, 8)
        dialog.show(supportFragmentManager, FullScreenIntentDialog::class.simpleName)
    }

    fun showRatingPrompt() {
        // Only show the rating prompt if the user hasn't already rated
        if (!settings.isRated) {
            val countThreshold = try {
                settings.ratingCountThreshold.split(",").toMutableList()
            } catch (e: Exception) {
                listOf("1,2,3,4,5")
            }

            // Check if the local counter matches one of the threshold values
            if (countThreshold.contains((settings.counter - 1).toString())) {
                // The dialog is shown only once
                if (!settings.alreadyShownRatingDialog) {
                    val dialog = RatingDialogFragment()
                    if (!dialog.isAdded) {
                        dialog.show(supportFragmentManager, RatingDialogFragment::class.simpleName)
                    }
                    // Set even when show is skipped, so the prompt is never offered again.
                    settings.alreadyShownRatingDialog = true
                }
            }
        }
    }
}
