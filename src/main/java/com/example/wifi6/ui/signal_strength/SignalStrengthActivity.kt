/*
 * Lists nearby Wi-Fi networks with their signal strength. setupListeners first records the SSID of
 * the network the device is connected to over Wi-Fi. It then registers a WifiScanReceiver for
 * scan-result broadcasts and starts a scan. On success, every scan result is converted into a
 * WifiModel and submitted to the adapter, with rows flagged as connected when their SSID equals
 * the recorded one. A failed or empty scan only logs whether the required permissions are granted.
 * The receiver is unregistered in onDestroy, and a native ad is loaded in onSetup.
 */
package com.example.wifi6.ui.signal_strength

import adapters.SignalStrengthAdapter
import adconfig.ViewConstants
import nativead.NativeAdController
import ads.NativeAdManager
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.BaseActivity
import com.example.wifi6.data.model.ConnectionInfo
import com.example.wifi6.data.model.SignalStrengthInfo
import com.example.wifi6.data.model.WifiModel
import databinding.ActivitySignalStrengthBinding
import org.koin.android.ext.android.get
import permissions.PermissionConstants
import receivers.WifiScanReceiver

class SignalStrengthActivity : BaseActivity<ActivitySignalStrengthBinding>() {

    private val adapter by lazy {
        SignalStrengthAdapter(
            this,
        )
    }
    private val adLoader: NativeAdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    private val adManager by lazy {
        val layout = binding.includeNative
        NativeAdController(showShimmer = layout.root, showFail = {
            layout.tvStatus.text = it
        }, onShowAds = {
            layout.tvStatus.visibility = View.GONE
            layout.tvStatus.text = it
        })
    }

    /**
     * The scan callback reads this field. It is assigned before the receiver is registered, so it
     * is set before any broadcast can arrive.
     */
    private lateinit var wifiManager: WifiManager
    private var wifiScanReceiver: WifiScanReceiver? = null
    /**
     * Holds the connected SSID with quotes stripped; it keeps its initial value unless a Wi-Fi
     * connection has completed.
     */
    private var currentSsid: String = ""

    override fun inflateBinding(inflater: LayoutInflater): ActivitySignalStrengthBinding {
        return ActivitySignalStrengthBinding.inflate(inflater)
    }

    override fun setupViews() {

    }

    override fun onSetup() {

        adLoader.loadNativeAd(this)
        adManager.apply {
            attachContainer(binding.frAds)
            attachShimmer(binding.includeNative.shimmerContainerNative)
            loadAds(ViewConstants.DEFAULT)
        }

    }

    override fun setupListeners() {
        wifiManager = getSystemService(WIFI_SERVICE) as WifiManager
        wifiScanReceiver = WifiScanReceiver(
            onScanSuccess = {
                if (wifiManager.scanResults.isEmpty()) {
                    logPermissionStatus()
                }

                val networks = wifiManager.scanResults.mapNotNull { result ->
                    val wifiInfo = ConnectionInfo(
                        ssid = result.SSID,
                        bssid = result.BSSID,
                        frequency = result.frequency,
                        level = result.level,
                        securityType = when {
                            // The branches are tested top to bottom and the first match wins. For
                            // example, "[WPA2-PSK-CCMP][ESS]" gives "WPA/WPA2", and
                            // "[WPA2-EAP-CCMP][ESS]" also gives "WPA/WPA2" because WPA is tested
                            // before EAP. A plain "[ESS]" gives "Open".
                            result.capabilities.contains("WPA") -> "WPA/WPA2"
                            result.capabilities.contains("WEP") -> "WEP"
                            result.capabilities.contains("EAP") -> "EAP"
                            result.capabilities.contains("ESS") && !result.capabilities.contains(
                                "WPA"
                            ) && !result.capabilities.contains("EAP") -> "Open"

                            else -> "Unknown"
                        }
                    )
                    // The computed strength is stored as levelStrength on the row model.
                    val strength = SignalStrengthInfo.calculateSignalStrength(wifiInfo)
                    // The raw result.SSID is compared with currentSsid, which has already had its
                    // quotes removed.
                    WifiModel(
                        ssid = wifiInfo.ssid, securityType = wifiInfo.securityType,
                        levelStrength = strength,
                        isConnected = currentSsid == result.SSID
                    )
                }

                adapter.submitList(networks)
            },
            onScanFailure = {
                logPermissionStatus()
            }
        )

        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // The current SSID is read only when the active network uses Wi-Fi transport.
        if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            val wifiInfo = wifiManager.connectionInfo

            if (wifiInfo?.supplicantState == SupplicantState.COMPLETED) {
                if (wifiInfo.ssid.isNotEmpty()) {
                    // WifiInfo.ssid wraps UTF-8 names in double quotes, while ScanResult.SSID does
                    // not. Stripping the quotes lets the two values match.
                    currentSsid = wifiInfo.ssid.replace("\"", "")
                }
            }
        }

        // Register the receiver + start scanning
        registerReceiver(
            wifiScanReceiver,
            IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)
        )
        // A false result means the scan request was not accepted. It is only logged and never
        // retried, so the list stays empty until a later broadcast arrives.
        val success = wifiManager.startScan()
        if (!success) {
            logPermissionStatus()
        }

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }

        binding.rvSignal.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvSignal.adapter = adapter

        // The list starts empty. Broadcasts are delivered on the main thread after this method
        // returns, so results cannot arrive before the adapter is attached.
        adapter.submitList(mutableListOf())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered only if a receiver was created, which happens in setupListeners.
        wifiScanReceiver?.let { unregisterReceiver(it) }
    }

    /**
     * Logs true only when every entry in PermissionConstants.permissions is granted. Any single
     * denial makes it false.
     */
    private fun logPermissionStatus() {
        Log.d(
            "TAG_13232323232", "onScanFailure: ${
                PermissionConstants.permissions.all { requirePermission ->
                    ContextCompat.checkSelfPermission(
                        this@SignalStrengthActivity, requirePermission
                    ) == PackageManager.PERMISSION_GRANTED
                }
            }"
        )
    }
}
