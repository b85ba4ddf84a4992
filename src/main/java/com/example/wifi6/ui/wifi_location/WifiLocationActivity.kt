/*
 * Shows nearby Wi-Fi networks under a map fragment, fills the list from WifiManager scans and
 * shows a native ad. setupListeners looks up the map, reads the last known location if a location
 * permission is already granted, and wires the click handlers and the list adapter. It then
 * registers a scan receiver and requests a scan. Results travel from WifiManager through
 * loadScanResults into WifiViewModel.wifiList, whose observer, set in setupViews, passes each list
 * to a WifiActivityCallback. onDestroy releases the receiver, and openWifiSettings needs the
 * launcher assigned at the end of setupListeners.
 */
package com.example.wifi6.ui.wifi_location

import adapters.WifiListAdapter
import adconfig.AdType
import ads.NativeAdManager
import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import com.example.wifi6.R
import com.example.wifi6.data.model.WifiModel
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.SupportMapFragment
import databinding.AdContainerBinding
import databinding.WifiLocationBinding
import dialogs.PasswordInputDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativead.NativeAdController
import org.koin.android.ext.android.inject
import app.wifilocation.ButtonClickListener
import app.wifilocation.WifiActivityCallback
import networks.WifiViewModel
import receiver.WifiScanReceiver

/**
 * Views are reached through the binding property inherited from BaseActivity, which is built by
 * inflateBinding below and cast back to WifiLocationBinding at each use.
 */
class WifiLocationActivity : BaseActivity<WifiLocationBinding>() {

    /**
     * Resolved lazily by Koin on first access; setupViews observes its wifiList and
     * loadScanResults writes into it.
     */
    internal val wifiViewModel: WifiViewModel by inject()
    private val adManager: NativeAdManager by inject()

    /**
     * Assigned in setupListeners from the fragment manager; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mapFragment: SupportMapFragment
    private var locationClient: FusedLocationProviderClient? = null
    internal var started = false
    internal var wifiModel: WifiModel? = null

    /**
     * Assigned in setupListeners; loadScanResults checks isInitialized and skips the update while
     * it is unset.
     */
    private lateinit var wifiManager: WifiManager
    /**
     * Non-null only from registration in setupListeners until onDestroy, which clears it after
     * unregistering.
     */
    private var scanReceiver: WifiScanReceiver? = null

    internal var currentSsid: String? = null
    internal var resultLauncher: PasswordInputDialog? = null
    /**
     * Created on first access, which happens in setupListeners when it is attached to rvWifi.
     */
    internal val resultsAdapter by lazy {
        WifiListAdapter(this, true)
    }

    private val nativeAdController by lazy { NativeAdController() }

    /**
     * Assigned at the end of setupListeners; openWifiSettings launches through it on Android Q and
     * later.
     */
    private lateinit var internetPanelLauncher: ActivityResultLauncher<Intent>

    override fun inflateBinding(layoutInflater: LayoutInflater): WifiLocationBinding {
        // Inflates with no parent and attachToRoot false, then checks each required child in a
        // fixed order; the first missing one ends the chain and falls through to the throw at the
        // bottom.
        val view = layoutInflater.inflate(2131558449, null, false)
        // Tracks the id being looked up so a missing view can be reported by name
        var id = 2131362028
        val ivBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362028)
        if (ivBack != null) {
            id = 2131362016
            val tvWifiSettings = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362016)
            if (tvWifiSettings != null) {
                id = 2131362234
                val frAds = ViewBindings.findChildViewById<FrameLayout>(view, 2131362234)
                if (frAds != null) {
                    id = R.id.map
                    // The map container is only checked for presence; the SupportMapFragment
                    // inside it is fetched later through supportFragmentManager.
                    if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.map) != null) {
                        id = 2131362310
                        val layoutNativeView = ViewBindings.findChildViewById<View>(view, 2131362310)
                        if (layoutNativeView != null) {
                            val layoutNative = AdContainerBinding.bind(layoutNativeView)
                            id = 2131362379
                            val guideline = ViewBindings.findChildViewById<Guideline>(view, 2131362379)
                            if (guideline != null) {
                                id = 2131362386
                                // This child is checked but not kept, yet a layout without it
                                // still aborts inflation.
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362386) != null) {
                                    val root = view as ConstraintLayout
                                    id = 2131362754
                                    val progressLoading = ViewBindings.findChildViewById<FrameLayout>(view, 2131362754)
                                    if (progressLoading != null) {
                                        id = 2131362787
                                        val rvWifi = ViewBindings.findChildViewById<RecyclerView>(view, 2131362787)
                                        if (rvWifi != null) {
                                            id = 2131362930
                                            if (ViewBindings.findChildViewById<TextView>(view, 2131362930) != null) {
                                                // This is the only return path. tv_status is looked
                                                // up separately with findViewById and the result is
                                                // force-unwrapped, so if it is absent a plain
                                                // NullPointerException is thrown without the
                                                // resource name.
                                                return WifiLocationBinding(
                                                    root, ivBack, tvWifiSettings, frAds, layoutNative,
                                                    guideline, progressLoading, rvWifi, view.findViewById<TextView>(R.id.tv_status)!!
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
        // Reached only after a failed lookup, while id still holds the last id tried; for example,
        // if the RecyclerView is absent, the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // Each value of wifiList goes to a new WifiActivityCallback created with 0 as its second
        // argument, including the current value delivered when observation begins; the observation
        // ends with this activity's lifecycle.
        wifiViewModel.wifiList.observe(this) { WifiActivityCallback(this, 0).invoke(it) }
    }

    override fun onSetup() {
        // Asks the injected manager for a native ad, then has the controller load a DEFAULT ad
        // into frAds, using the shimmer container from the included ad layout.
        adManager.loadNativeAd(this@WifiLocationActivity)
        nativeAdController.apply {
            setAdContainer((binding as WifiLocationBinding).frAds)
            setShimmerContainer((binding as WifiLocationBinding).layoutNative.shimmerContainerNative)
            loadAd(AdType.DEFAULT)
        }
    }

    override fun setupListeners() {
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment

        // No permission is requested here; if neither fine nor coarse location is already granted,
        // the last-location lookup is skipped.
        locationClient = LocationServices.getFusedLocationProviderClient(this)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // lastLocation returns a Task for the cached fix, and this listener runs once that
            // Task succeeds.
            locationClient!!.lastLocation.addOnSuccessListener { location ->
                // No last known location (null) leaves the map without a marker.
                if (location != null) WifiActivityCallback(this, 1).invoke(location)
            }
        }

        (binding as WifiLocationBinding).tvWifiSettings.setOnClickListener {
            openWifiSettings(this)
        }
        (binding as WifiLocationBinding).ivBack.setOnClickListener {
            finish()
        }
        // Taps on tvStatus go to a ButtonClickListener created with 0 as its second argument.
        binding.tvStatus.setOnClickListener(ButtonClickListener(this, 0))

        (binding as WifiLocationBinding).rvWifi.layoutManager = LinearLayoutManager(this)
        (binding as WifiLocationBinding).rvWifi.adapter = resultsAdapter
        // The connected network opens settings; any other asks for its password first.
        resultsAdapter.onItemClick = WifiActivityCallback(this, 3)

        (binding as WifiLocationBinding).progressLoading.visibility = View.VISIBLE

        // WIFI_SERVICE from the application context: an activity's one leaks it before Android N.
        wifiManager = applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        // Both outcomes reload the list, because after a failed scan WifiManager still returns the
        // results of an earlier scan.
        scanReceiver = WifiScanReceiver(onScanSuccess = {
            loadScanResults()
        }, onScanFailure = {
            loadScanResults()
        })

        // Registered before startScan so the broadcast for this scan cannot arrive unheard; it
        // stays registered until onDestroy.
        registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))

        // Falls back to the last known results when a new scan can't be started
        if (!wifiManager.startScan()) {
            loadScanResults()
        }

        // The result callback is empty, so returning from the connectivity panel does not trigger
        // a rescan.
        internetPanelLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering only a non-null receiver avoids the IllegalArgumentException that
        // unregisterReceiver throws for a receiver that was never registered.
        scanReceiver?.let {
            unregisterReceiver(it)
        }
        scanReceiver = null
    }

    /**
     * Hides the spinner on every call, then copies WifiManager's results into the view model only
     * when wifiList holds an empty list. A null value or a non-empty list leaves it unchanged, so
     * once the list is filled, later scan broadcasts only hide the spinner.
     */
    fun loadScanResults() {
        (binding as WifiLocationBinding).progressLoading.visibility = View.GONE
        if (::wifiManager.isInitialized) {
            // Read here, outside the coroutine, so the update uses this snapshot of the results.
            val scanResults = wifiManager.scanResults
            val currentList = wifiViewModel.wifiList.value
            if (currentList?.isEmpty() == true) {
                val viewModel = wifiViewModel
                // Launched in the view model's scope on the main dispatcher, so the update is
                // queued to run after the current callback returns instead of running inline.
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    viewModel.updateWifiList(scanResults)
                }
            }
        }
    }

    companion object {
    @JvmStatic
    fun openWifiSettings(activity: WifiLocationActivity) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val intent = Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                activity.internetPanelLauncher.launch(intent)
            } else {
                activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    }
}
