/*
 * Shows the devices found on the current Wi-Fi network, with a native ad in a frame below the
 * list. The class overrides BaseActivity hooks: inflateBinding builds the binding, setupViews
 * attaches an observer to the view model's device data, onSetup loads the ad, and setupListeners
 * starts the scan that feeds that data. The scan runs on Dispatchers.IO in the view model's scope,
 * and the adapter is attached to the RecyclerView right after the scan is launched. The ad goes
 * through two helpers: a resolved NativeAdManager is asked to load first, and a NativeAdController
 * then fills the frame.
 */
package com.example.wifi6.ui.connected_devices

import adapters.DeviceAdapter
import adconfig.ViewConstants
import ads.NativeAdManager
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import app.ui.ComponentResolver
import extensions.ViewExtensions.setOnClick as setOnClickListener
import com.example.wifi6.utils.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings
import com.google.android.material.progressindicator.CircularProgressIndicator
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import databinding.AdContainerBinding
import databinding.ConnectedDevicesBinding
import devices.DefaultDeviceListFactory
import devices.DeviceClickHandler
import devices.DevicesViewModel
import devices.ObserverWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativead.NativeAdController
import app.wifi.support.currentSsid

class ConnectedDevicesActivity : BaseActivity<ConnectedDevicesBinding>() {

    /**
     * Resolved under a lock on first access and cast to DevicesViewModel. A wrong type throws
     * ClassCastException at that first access, which is in setupViews or setupListeners.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ComponentResolver(this, 3)() as DevicesViewModel
    }
    /**
     * Resolved the same way with index 4 and cast to NativeAdManager; it is first used in onSetup.
     */
    private val adLoader by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 4)() as NativeAdManager }
    private val adManager by lazy { NativeAdController(this) }
    val deviceAdapter by lazy { DefaultDeviceListFactory() }
    /**
     * Assigned in setupListeners, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    // Binds the inflated layout by hand and fails on the first missing view
    override fun inflateBinding(inflater: LayoutInflater): ConnectedDevicesBinding {
        val view = inflater.inflate(2131558428, null, false)
        // Holds the ID being checked, so the error after the nested lookups names the first view
        // that was not found.
        var id = 2131362028
        val btnBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362028)
        if (btnBack != null) {
            id = 2131362029
            val btnChangeWifi = ViewBindings.findChildViewById<TextView>(view, 2131362029)
            if (btnChangeWifi != null) {
                id = 2131362052
                val progressScan = ViewBindings.findChildViewById<CircularProgressIndicator>(view, 2131362052)
                if (progressScan != null) {
                    id = 2131362234
                    val frAds = ViewBindings.findChildViewById<FrameLayout>(view, 2131362234)
                    if (frAds != null) {
                        id = 2131362310
                        val includeNativeView = ViewBindings.findChildViewById<View>(view, 2131362310)
                        if (includeNativeView != null) {
                            val includeNative = AdContainerBinding.bind(includeNativeView)
                            id = 2131362383
                            // This view and the two TextViews below are only checked for presence;
                            // they are not passed to the binding.
                            if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362383) != null) {
                                // The root is cast without a check, so a layout with a different
                                // root type throws ClassCastException here.
                                val root = view as ConstraintLayout
                                id = 2131362785
                                val rvDevices = ViewBindings.findChildViewById<RecyclerView>(view, 2131362785)
                                if (rvDevices != null) {
                                    id = 2131362930
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131362930) != null) {
                                        id = 2131362931
                                        if (ViewBindings.findChildViewById<TextView>(view, 2131362931) != null) {
                                            id = 2131363016
                                            val tvWifiName = ViewBindings.findChildViewById<MarqueeTextView>(view, 2131363016)
                                            if (tvWifiName != null) {
                                                return ConnectedDevicesBinding(
                                                    root, btnBack, btnChangeWifi, progressScan, frAds,
                                                    includeNative, rvDevices, tvWifiName
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds the ID of that missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // The scan progress spins without a fixed value.
        binding.progressScan.isIndeterminate = true
        // Each change to the device list reaches an ObserverWrapper built with 0 around a
        // DeviceClickHandler built with 0.
        viewModel.devices.observe(this, ObserverWrapper(0, DeviceClickHandler(this, 0)))
    }

    override fun onSetup() {
        // The ad frame and its shimmer placeholder are set on the controller before loadAd, so the
        // ad has somewhere to go when it loads.
        adLoader.loadNativeAd(this)
        adManager.setAdContainer(binding.frAds)
        adManager.setShimmerContainer(binding.includeNative.shimmerContainerNative)
        adManager.loadAd(ViewConstants.NATIVE_AD)
    }

    override fun setupListeners() {
        // Shows the SSID that currentSsid returns for this context.
        binding.tvWifiName.text = currentSsid(this)

        // registerForActivityResult must be called before the activity reaches STARTED, so this
        // hook has to run that early. The callback is empty, so results are ignored.
        activityResultLauncher = registerForActivityResult(StartActivityForResult()) { }

        // Back and change Wi-Fi use the same handler type, told apart by mode 1 and mode 2.
        setOnClickListener(binding.btnBack, DeviceClickHandler(this, 1))
        setOnClickListener(binding.btnChangeWifi, DeviceClickHandler(this, 2))
        val wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager
        // Runs in the view model's scope on Dispatchers.IO, so the scan is tied to the view model and not
        // to this activity.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.scanDevices(wifiManager)
        }
        // The scan may still be running when the adapter is attached; rows appear as the observed
        // data changes.
        binding.rvDevices.adapter = deviceAdapter
        binding.rvDevices.layoutManager = LinearLayoutManager(this)
    }
}
