/*
 * Lists nearby Wi-Fi networks and checks whether the user connected to one via the system
 * settings. setupListeners registers a scan receiver and starts a scan. Each success or failure
 * callback calls refreshScanResults, which hands WifiManager's scan results to the view model's
 * saveWifiList. The view model's wifiList LiveData then drives a WifiListActionHandler built with
 * 0, while list item clicks go to one built with 2. Returning from the internet panel compares the
 * connected SSID with wifiModel, sets isConnected, and the observer shows a toast. onDestroy
 * unregisters the receiver.
 */
package com.example.wifi6.ui.wifi_list

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.activity.result.ActivityResultLauncher

import adapters.WifiListAdapter

import ads.NativeAdManager

import app.ui.BaseActivity

import com.example.wifi6.data.model.WifiModel

import adconfig.ViewConstants

import androidx.activity.result.contract.ActivityResultContracts

import app.core.ComponentHub

import databinding.WifiListBinding

import dialogs.PasswordInputDialog

import events.BackPressEvent
import events.EventDispatcher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import nativead.NativeAdController

import org.koin.android.ext.android.get

import receiver.WifiScanReceiver

import ui.wifi_list.callbacks.WifiListActionHandler
import ui.wifi_list.callbacks.WifiListViewModel
import app.wifi.support.currentSsid

class WifiListActivity : BaseActivity<WifiListBinding>() {
    internal val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<WifiListViewModel>() }
    private val adManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NativeAdManager>() }
    private val loaderNative by lazy{ NativeAdController(this) }
    /**
     * Network the panel result is checked against; while it is null, returning from the panel only
     * refreshes the list.
     */
    internal var wifiModel: WifiModel? = null
    internal val adapterLazy = lazy{WifiListAdapter(this, false)}

    private lateinit var wifiManager: WifiManager
    /**
     * Kept so onDestroy unregisters exactly the instance that was registered.
     */
    private var scanReceiver: WifiScanReceiver? = null
    internal var scanAdapter: PasswordInputDialog? = null
    internal var currentSsid: String? = null

    /**
     * Assigned in setupListeners; calling openWifiSettings before that throws
     * UninitializedPropertyAccessException, which the catch for Exception absorbs.
     */
    private lateinit var internetPanelLauncher: ActivityResultLauncher<Intent>

    override fun inflateBinding(inflater: LayoutInflater): WifiListBinding {
        return WifiListBinding.inflate(inflater)
    }

    override fun setupViews() {
        // Each posted list builds a fresh handler and applies it to that list.
        viewModelLazy.value.wifiList.observe(this) { WifiListActionHandler(this, 0).invoke(it) }
        viewModelLazy.value.isConnected.observe(this) { isSaved ->
            if (isSaved) {
                Toast.makeText(this, "Wifi connected", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(this, "Wifi not connected", Toast.LENGTH_SHORT).show()
            }

        }
    }

    override fun onSetup() {
        adManagerLazy.value.loadNativeAd(this)
        loaderNative.registerAdContainer(binding.frAds)
        loaderNative.registerLoadingView(binding.flShimmerNative.shimmerContainerNative)
        loaderNative.loadAd(ViewConstants.NATIVE_LAYOUT)
    }

    override fun setupListeners() {
        binding.ivCartShopping.setOnClickListener {
            onBackPressed()
        }
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvWifiList.layoutManager = layoutManager
        binding.rvWifiList.adapter = adapterLazy.value
        adapterLazy.value.onItemClick = WifiListActionHandler(this, 2)

        // The spinner stays visible until the first refreshScanResults call hides it.
        binding.progressLoading.visibility = View.VISIBLE
        // WIFI_SERVICE from the application context: an activity's one leaks it before Android N.
        wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

        scanReceiver =
            WifiScanReceiver(
                onScanSuccess = { wif ->
                    refreshScanResults()
                },
                onScanFailure = {
                    refreshScanResults()
                }
            )
        // Registered before startScan so the broadcast for this scan cannot be missed.
        registerReceiver(
            scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
        // startScan returns false when the request is rejected, for example when throttled; the
        // cached results are then shown right away instead of waiting for a broadcast.
        val success = wifiManager.startScan()
        if (!success) {
            refreshScanResults()
        }

        // registerForActivityResult has to be called before the activity is STARTED, so
        // setupListeners must run during creation.
        internetPanelLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Back from the panel: tell whether the network the user picked is now the connected one.
            wifiModel?.let { viewModelLazy.value.isConnected.value = currentSsid(applicationContext) == it.ssid }
            refreshScanResults()
        }
    }


    companion object{
        @JvmStatic
        fun openWifiSettings(activity: WifiListActivity) {
            try {

                // 1️⃣ Android 10+ (API 29+): Mở Panel Internet / Wi-Fi
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val panelIntent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                    activity.internetPanelLauncher.launch(panelIntent) // ← dùng launcher
                    return
                }

                // 2️⃣ Android 9 trở xuống (<= API 28) → mở Settings --> Wi-Fi page thông thường
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))

            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }


    /// Update danh sach Wi-Fi sau khi scan thanh cong hoac that bai
    fun refreshScanResults() {
        binding.progressLoading.visibility = View.GONE
        // If this runs before setupListeners assigns wifiManager, it shows the empty state instead
        // of a list.
        if (::wifiManager.isInitialized) {
            val wifiScanList = wifiManager.scanResults
            val viewModel = viewModelLazy.value
            // Runs on the view model's scope, so the save is cancelled with the view model rather
            // than with this activity.
            viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.saveWifiList(wifiScanList)
            }
        } else {
            binding.rvWifiList.visibility = View.GONE
            binding.emptyWifi.visibility = View.VISIBLE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back event is dispatched only when the shared hub instance exists.
        if(ComponentHub.getSharedInstance() != null) EventDispatcher.dispatch(BackPressEvent())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, so it
        // is unregistered only when set and then cleared.
        scanReceiver?.let {
            unregisterReceiver(it)
        }
        scanReceiver = null
    }
}
