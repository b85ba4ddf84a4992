/*
 * Builds and runs the home screen: it checks and binds the layout's views by hand, starts native,
 * interstitial and banner ads, and fills a three-column grid with the first six tools. Setup then
 * runs a notification chain: a permission request, a full-screen-intent dialog or the reminder
 * scheduling, which ends in a launch-count rating prompt. Each resume runs the update check once
 * and redraws the Wi-Fi status; onStart and onStop pair the EventBus registration with resuming
 * and pausing both ad controllers. Most reactions are handed to HomeAction, HomeCallback,
 * ClickListener and ResultCallback objects, each built from this activity and an integer.
 */
package com.example.wifi6.ui.home

import adconfig.ViewConstants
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
import home.ExitBackPressedCallback
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bannerad.BannerAdController
import app.ui.BaseActivity
import app.ui.ComponentResolver
import com.ads.control.admob.AppOpenManager
import androidx.viewbinding.ViewBindings
import com.facebook.shimmer.ShimmerFrameLayout
import contract.OverlayPermissionContract
import contract.PermissionContract
import androidx.activity.result.contract.ActivityResultContracts
import app.core.ComponentHub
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
import nativead.NativeAdController
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.wifi.support.GridSpacingDecoration
import adapters.CategoryAdapter
import alarm.ReminderScheduler
import com.example.wifi6.data.model.CATEGORY
import com.example.wifi6.data.model.CategoryModel

class HomeActivity : BaseActivity<HomeBinding>(), AppEventListener {
    companion object {
        const val INITIAL = 0

        /**
         * Static, so a caller holding only the activity can open the exit dialog; it is added to
         * the support fragment manager under the tag "exitDialog".
         */
        @JvmStatic
        fun showExitDialog(activity: HomeActivity) {
            val dialog = CallbackDialogFragment()
            dialog.onCancel = HomeAction(activity, 5)
            dialog.onDismissed = HomeAction(activity, 6)
            dialog.show(activity.supportFragmentManager, "exitDialog")
        }
    }

    /**
     * Set true on the first onResume so the update check runs once per activity instance; a
     * recreated activity starts again at false.
     */
    var updateChecked = false
    var exitDialogShown = false
    /** A tool waiting for the location answer. */
    var pendingTool: Intent? = null

    /**
     * Each component below is created on its first .value read, under a lock, by a
     * ComponentResolver given this activity and an integer; callers cast .value to the type they
     * need.
     */
    private val viewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 5))
    private val nativeAdManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 6))
    private val bannerAdLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 7))
    val interstitialAdManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 7))
    private val updateManager = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ComponentResolver(this, 9))

    /**
     * registerForActivityResult must run before the activity is started, so every launcher is a
     * field initializer that runs during construction.
     */
    val permissionLauncher =
        registerForActivityResult(PermissionContract(0), ResultCallback(this, 0))
    val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(this, 1))

    /**
     * Default lazy, so each initializer runs once on first read; bannerAds() and nativeAds() are
     * the readers of the two ad controllers.
     */
    private val bannerController = lazy(HomeAction(this, 0))
    private val adapter = lazy(HomeAction(this, 1))
    private val nativeAdController = lazy(HomeAction(this, 2))

    private val overlayPermissionLauncher =
        registerForActivityResult(OverlayPermissionContract(), ResultCallback(this, 2))
    private val notificationPermissionLauncher =
        registerForActivityResult(PermissionContract(0), ResultCallback(this, 3))

    /**
     * The layout is inflated without a parent, and every required view is looked up in a fixed
     * order. Before each lookup its ID is stored, so the ID left stored when a lookup fails names
     * that view in the NullPointerException. Some views are only checked and not passed into
     * HomeBinding.
     */
    override fun inflateBinding(inflater: LayoutInflater): HomeBinding {
        val view = inflater.inflate(2131558429, null, false)
        // Look up every required view and report the first one that is missing
        var missingId = 2131361950
        // Each return@bind leaves this block and falls through to the throw below it; the only
        // normal way out of the method is the return of HomeBinding inside the nested block.
        run bind@{
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361950) == null) return@bind
            missingId = 2131362060
            val imgScan = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362060) ?: return@bind
            missingId = 2131362063
            val btnShowAll = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362063) ?: return@bind
            missingId = 2131362064
            val btnShowLess = ViewBindings.findChildViewById<LinearLayoutCompat>(view, 2131362064) ?: return@bind
            missingId = 2131362068
            val btnAllTools = ViewBindings.findChildViewById<TextView>(view, 2131362068) ?: return@bind
            missingId = 2131362234
            val frAds = ViewBindings.findChildViewById<FrameLayout>(view, 2131362234) ?: return@bind
            missingId = 2131362235
            val frAdsBanner = ViewBindings.findChildViewById<FrameLayout>(view, 2131362235) ?: return@bind
            missingId = 2131362310
            val loadingNativeView = ViewBindings.findChildViewById<View>(view, 2131362310) ?: return@bind
            // The loading native view's own children are checked here; a failure in this block is
            // reported through missingChildId instead.
            var missingChildId = 2131361880
            run bindChild@{
                if (ViewBindings.findChildViewById<ImageView>(loadingNativeView, 2131361880) == null) return@bindChild
                missingChildId = 2131361881
                if (ViewBindings.findChildViewById<TextView>(loadingNativeView, 2131361881) == null) return@bindChild
                missingChildId = 2131361882
                if (ViewBindings.findChildViewById<TextView>(loadingNativeView, 2131361882) == null) return@bindChild
                missingChildId = 2131361887
                if (ViewBindings.findChildViewById<TextView>(loadingNativeView, 2131361887) == null) return@bindChild
                missingChildId = 2131362140
                if (ViewBindings.findChildViewById<CardView>(loadingNativeView, 2131362140) == null) return@bindChild
                // The loading view must itself be a ShimmerFrameLayout; any other type fails with
                // a ClassCastException, not with the missing-view message.
                val shimmerContainerNative = loadingNativeView as ShimmerFrameLayout
                // Here the ID is stored only after the lookup fails, which gives the same message
                // as storing it first.
                if (ViewBindings.findChildViewById<TextView>(loadingNativeView, 2131362930) == null) {
                    missingChildId = 2131362930
                    return@bindChild
                }
                // The same ShimmerFrameLayout is passed as both arguments.
                val loadingNative = NativeLoadingBinding(shimmerContainerNative, shimmerContainerNative)
                // The checks return to the outer layout, so a failure from here on leaves through
                // return@bind and reports missingId.
                missingId = 2131362362
                if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362362) == null) return@bind
                missingId = 2131362392
                val lnShow = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362392) ?: return@bind
                // The inflated root must be a ConstraintLayout for HomeBinding.
                val root = view as ConstraintLayout
                missingId = 2131362764
                if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362764) == null) return@bind
                missingId = 2131362784
                val rcvTabList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362784) ?: return@bind
                missingId = 2131362928
                if (ViewBindings.findChildViewById<TextView>(view, 2131362928) == null) return@bind
                missingId = 2131363004
                val txtConnected = ViewBindings.findChildViewById<TextView>(view, 2131363004) ?: return@bind
                missingId = 2131363018
                val txtSSID = ViewBindings.findChildViewById<TextView>(view, 2131363018) ?: return@bind
                missingId = 2131363032
                val btnScan = ViewBindings.findChildViewById<TextView>(view, 2131363032) ?: return@bind
                missingId = 2131363050
                val viewLine = ViewBindings.findChildViewById<View>(view, 2131363050) ?: return@bind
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
            // Reached only when bindChild was left early, so the ID is resolved through the
            // loading view's resources.
            val resourceName = loadingNativeView.resources.getResourceName(missingChildId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Empty: all view work is done in onSetup and setupListeners.
     */
    override fun setupViews() = Unit

    /**
     * Ad loading starts first, then the controllers are set up; every nativeAds() or bannerAds()
     * call reads the same lazy, so the repeated calls below all act on one instance.
     */
    override fun onSetup() {
        (nativeAdManager.value as NativeAdManager).loadNativeAd(this)
        (interstitialAdManager.value as InterstitialAdManager).load(this)

        val nativeAd = nativeAds()
        nativeAd.setAdContainer(binding.frAds)
        // The shimmer shown while the native ad loads is the loading view checked in
        // inflateBinding.
        nativeAd.setShimmerLayout(binding.loadingNative.shimmerContainerNative as ShimmerFrameLayout)
        nativeAds().setLayoutType(ViewConstants.DEFAULT_LAYOUT)
        nativeAds().setPaused(false)

        val bannerAd = bannerAds()
        bannerAd.setAdContainer(binding.frAdsBanner)
        // The banner is loaded before it is unpaused; onStop and onStart later toggle the same
        // pause flag.
        bannerAds().load()
        bannerAds().setPaused(false)
    }

    override fun setupListeners() {
        // Cleared on the first run of this screen, so later launches see firstOpenApp as false.
        settings.firstOpenApp = false

        // Thirteen keyframes give twelve equal steps over 2700 ms, about 225 ms each, swinging
        // sideways by 25, 20, 15, 10 and 5 pixels and ending back at 0, so each repeat starts and
        // ends at rest.
        val shakeAnim = ObjectAnimator.ofFloat(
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
        shakeAnim.start()
        // The grid starts collapsed, so only the show-all button is visible and show-less is
        // hidden.
        binding.btnShowAll.visibility = View.VISIBLE
        binding.btnShowLess.visibility = View.GONE

        val tabAdapter = adapter.value as CategoryAdapter
        binding.rcvTabList.adapter = tabAdapter
        // take(6) gives the first six CATEGORY entries, or all of them if there are fewer.
        tabAdapter.submitList(tools.take(6))


        tabAdapter.onItemClick = HomeCallback(this, 2)


        // Three columns, so the six starting items form two rows.
        binding.rcvTabList.layoutManager = GridLayoutManager(this, 3)

        // The spacing is a dimension resource converted to whole pixels for the decoration.
        val spacing = resources.getDimensionPixelSize(2131166857)
        binding.rcvTabList.addItemDecoration(GridSpacingDecoration(spacing))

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

        // The chain depends on API level and grants. On 33 or higher without POST_NOTIFICATIONS,
        // the permission is requested and nothing else runs now. On 33 with the grant, or below
        // 33, the reminders start directly. On 34 or higher with the grant, the full-screen-intent
        // check decides between the dialog and the reminders.
        if (Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(
                this,
                "android.permission.POST_NOTIFICATIONS"
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS")
        } else if (Build.VERSION.SDK_INT >= 34) {
            val notificationManager =
                getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            if (!notificationManager.canUseFullScreenIntent()) {
                showFullScreenIntentDialog()
            } else {
                startReminders()
            }
        } else {
            startReminders()
        }

        // Registered with this activity as lifecycle owner, so the callback stays active only
        // while the activity is started.
        onBackPressedDispatcher.addCallback(this, ExitBackPressedCallback(this, 1))
    }

    /**
     * Request code 1000 is the update flow's result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The value set on AppOpenManager.g() depends on the result. An OK result or a
            // force_update type sets false. Otherwise the value is true when isA001Enabled holds,
            // and is left as it was when it does not.
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    AppOpenManager.g()
                        .l = false
                } else if (ComponentHub.getInAppUpdateConfig(this).updateType == "force_update") {
                    AppOpenManager.g()
                        .l = false
                } else if (settings.isA001Enabled) {
                    AppOpenManager.g()
                        .l = true
                }
                // When a forced update does not finish (for example, the user cancels and the
                // result is not RESULT_OK), checkUpdate starts again on the activity held by
                // activityReference, if that activity is still there.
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

    /**
     * Sticky, so a RateEvent posted before registration in onStart is delivered as soon as
     * registration happens; MAIN runs the handler on the UI thread, where the dialog can be shown.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    override fun onEvent(event: AppEvent) {
        when (event) {
            is RateEvent -> {
                if (!settings.isFinishRate) {
                    // featureWifiCount is a comma-separated list of counts; "3,7" gives ["3","7"].
                    // The literal list is used only if reading or splitting throws.
                    val countThreshold = try {
                        settings.featureWifiCount.split(",").toMutableList()
                    } catch (e: Exception) {
                        listOf("1", "2", "3", "4", "5")
                    }

                    // Check local rating count to decide if dialog should be shown
                    if (countThreshold.contains(settings.countFeatureWifiApp.toString())) {
                        val dialog = RatingDialogFragment()
                        if (!dialog.isAdded) {
                            dialog.show(
                                supportFragmentManager,
                                RatingDialogFragment::class.simpleName
                            )
                        }
                    }
                    // Every use counts, so later values of the list are reached too
                    settings.countFeatureWifiApp = (settings.countFeatureWifiApp + 1)
                }
                // Guarded by the same check as registration in onStart.
                if (ComponentHub.getSharedInstance() != null) {
                    // Remove the handled sticky event from the bus
                    // The stored sticky event is removed only if it equals this one. A newer
                    // event of the same type posted meanwhile stays. Leaving this one in place
                    // would deliver it again on the next registration in onStart.
                    EventBus.getDefault().removeStickyEvent(event)
                }
            }
        }
    }

    /**
     * Runs on every return to the screen, so the Wi-Fi card reflects any change made while the
     * activity was away.
     */
    override fun onResume() {
        super.onResume()

        // Ensure the update check is only done once
        if (!updateChecked) {
            updateChecked = true
            ComponentHub.getInAppUpdateConfig(this).checkUpdate(
                this,
                HomeCallback(this, 0)
            )
        }

        // The state counts as connected only if three things hold: the active network has Wi-Fi
        // transport, the supplicant state is COMPLETED, and the SSID is not empty. Every other
        // case falls to one of the two identical disconnected branches.
        val wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        val connectivityManager = (getSystemService(CONNECTIVITY_SERVICE)) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)
        if (capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true) {
            val wifiInfo: WifiInfo? = wifiManager.connectionInfo
            if (wifiInfo != null && wifiInfo.supplicantState == SupplicantState.COMPLETED && wifiInfo.ssid.isNotEmpty()) {
                // Every quote character is removed, not only the outer pair, so "\"Home\"" shows
                // as Home.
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
        // Set again on every resume from isA001Enabled, overriding whatever onActivityResult set.
        if (settings.isA001Enabled) {
            AppOpenManager.g().l = true
        } else {
            AppOpenManager.g().l = false
        }
    }

    /**
     * Registration happens here and unregistration in onStop, so each visible period registers
     * exactly once; EventBus rejects a second register of the same subscriber.
     */
    override fun onStart() {
        super.onStart()
        if (ComponentHub.getSharedInstance() != null) {
            // Register the annotated handler methods of this activity on the bus
            EventBus.getDefault().register(this)
        }
        // Home is showing again: its ads resume (onStop paused them).
        nativeAds().setPaused(false)
        bannerAds().setPaused(false)
    }

    /**
     * Mirrors onStart: no events arrive and both ad controllers pause while the screen is hidden.
     */
    override fun onStop() {
        super.onStop()
        if (ComponentHub.getSharedInstance() != null) {
            // Unregister this activity from the bus
            EventBus.getDefault().unregister(this)
        }
        nativeAds().setPaused(true)
        bannerAds().setPaused(true)
    }

    /**
     * The first call runs the HomeAction initializer; later calls return the same controller.
     */
    fun bannerAds(): BannerAdController {
        return bannerController.value as BannerAdController
    }

    fun nativeAds(): NativeAdController {
        return nativeAdController.value as NativeAdController
    }

    /**
     * The dialog's confirm and dismiss handlers are HomeAction objects built with this activity
     * and an integer.
     */
    fun showFullScreenIntentDialog() {
        val dialog = FullScreenIntentDialog()
        dialog.onConfirm = HomeAction(this, 7)
        dialog.onDismissed =
            HomeAction(this, 8)
        dialog.show(supportFragmentManager, FullScreenIntentDialog::class.simpleName)
    }

    /** The lock-screen reminder alarm, then the launch-count rating prompt. */
    fun startReminders() {
        (updateManager.value as ReminderScheduler).scheduleLockScreenAlarm(this)
        // Runs only after the alarm is scheduled, so every path that reaches the reminders can
        // also show the rating prompt.
        showRatingPrompt()
    }

    /** Home's tools in CATEGORY order; icon ic_tool_<name> and title tool_<name> are found by name. */
    val tools: List<CategoryModel> by lazy {
        CATEGORY.entries.map {
            val name = it.name.lowercase()
            // getIdentifier returns 0 when no resource has that name, so a CATEGORY entry without
            // a matching drawable or string gets 0 for that field; an entry named X looks up
            // ic_tool_x and tool_x.
            CategoryModel(it, resources.getIdentifier("ic_tool_$name", "drawable", packageName),
                resources.getIdentifier("tool_$name", "string", packageName))
        }
    }

    /**
     * The check runs against countLoginApp minus one. With returnCountApp "2,5" and countLoginApp
     * at 3, the value "2" matches. Unlike the RateEvent path, no counter is changed here.
     */
    fun showRatingPrompt() {
        // Only show the rating prompt if the user hasn't already rated
        if (!settings.isFinishRate) {
            val countThreshold = try {
                settings.returnCountApp.split(",").toMutableList()
            } catch (e: Exception) {
                listOf("1", "2", "3", "4", "5")
            }

            // Check if the local counter matches one of the threshold values
            if (countThreshold.contains((settings.countLoginApp - 1).toString())) {
                // The dialog is shown only once
                if (!settings.isShowRating) {
                    val dialog = RatingDialogFragment()
                    if (!dialog.isAdded) {
                        dialog.show(supportFragmentManager, RatingDialogFragment::class.simpleName)
                    }
                    settings.isShowRating = true
                }
            }
        }
    }
}
