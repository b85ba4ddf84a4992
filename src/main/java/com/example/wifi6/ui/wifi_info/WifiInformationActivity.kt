/*
 * Shows the SSID, IP address and gateway of the current Wi-Fi connection, alongside a native ad.
 * Two paths write the same three text views. setupViews keeps collecting the injected model's
 * currentWifi flow and overwrites the fields on every emission. setupListeners reads the values
 * once, straight from ConnectivityManager and WifiManager. When no Wi-Fi connection is fully
 * established, that one-time read fills all three fields with dashes.
 */
package com.example.wifi6.ui.wifi_info

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.text.format.Formatter
import android.view.LayoutInflater

import androidx.lifecycle.lifecycleScope

import ads.NativeAdManager

import app.ui.BaseActivity

import adconfig.ViewConstants

import databinding.WifiInformationBinding

import kotlinx.coroutines.launch

import nativead.NativeAdController

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class WifiInformationActivity : BaseActivity<WifiInformationBinding>() {
    /**
     * Koin injection is lazy, so the model is resolved on the first `.value` read in setupViews.
     */
    val wifiInfoLazy = inject<WifiInforModel>()
    private val adManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NativeAdManager>() }
    private val loaderNative by lazy { NativeAdController(this) }

    override fun inflateBinding(inflater: LayoutInflater): WifiInformationBinding {
        return WifiInformationBinding.inflate(inflater)
    }

    override fun setupViews() {
        lifecycleScope.launch {
            // Collects for as long as lifecycleScope lives; serverAddress is the connection's
            // gateway.
            wifiInfoLazy.value.currentWifi.collect { infors ->
                binding.txtSSID.text = infors.ssid
                binding.txtIpAddress.text = infors.ipAddress
                binding.txtGatewayAddress.text = infors.serverAddress
            }
        }
    }

    override fun onSetup() {
        // Asks the shared manager to load a native ad first, then gives the controller its
        // container and shimmer placeholder before it loads with the configured layout.
        adManagerLazy.value.loadNativeAd(this)
        loaderNative.registerAdContainer(binding.frAds)
        loaderNative.registerLoadingView(binding.flShimmerNative.shimmerContainerNative)
        loaderNative.loadAd(ViewConstants.NATIVE_LAYOUT)
    }

    override fun setupListeners() {
        binding.ivCartShopping.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        val wifiManager = getSystemService(WIFI_SERVICE) as WifiManager

        // 2. Lấy connectivity manager
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        val network = connectivityManager.activeNetwork
        // With no active network, `network` is null and so are the capabilities, which makes
        // isWifi false below.
        val capabilities = connectivityManager.getNetworkCapabilities(network)

        // 3. Kiểm tra có phải đang kết nối WiFi không
        val isWifi = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true

        // Only a Wi-Fi transport counts; cellular or ethernet also lands in the dash branch.
        if (isWifi) {
            // 4. Lấy thông tin WiFi
            val wifiInfo = wifiManager.connectionInfo

            // Chỉ lấy SSID khi đã connect
            if (wifiInfo?.supplicantState == SupplicantState.COMPLETED
                && wifiInfo.ssid.isNotEmpty()
            ) {

                // SSID
                val ssid = wifiInfo.ssid

                // IP address
                val ip = Formatter.formatIpAddress(wifiInfo.ipAddress)
                binding.txtIpAddress.text = ip

                // Gateway address
                binding.txtGatewayAddress.text = Formatter.formatIpAddress(wifiManager.dhcpInfo?.gateway ?: 0)

                // Android wraps UTF-8 SSIDs in double quotes, so "\"Home\"" is shown as Home.
                binding.txtSSID.text = ssid.replace("\"", "")


            } else {
                // WiFi chưa sẵn sàng / chưa connect xong
                binding.txtSSID.text = "-----"
                binding.txtIpAddress.text = "-----"
                binding.txtGatewayAddress.text = "-----"
            }

        } else {
            // Không kết nối WiFi
            binding.txtSSID.text = "-----"
            binding.txtIpAddress.text = "-----"
            binding.txtGatewayAddress.text = "-----"
        }

    }

}
