/*
 * Holds the Wi-Fi information screen's views and builds itself from activity_wifi_information. Its
 * ad area uses NativeLoadingBinding rather than AdContainerBinding, so its root and shimmer are
 * the same ShimmerFrameLayout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

// Views of the Wi-Fi information screen (layout activity_wifi_information).
class WifiInformationBinding(
    private val rootView: View,
    val ivCartShopping: View,
    val txtSSID: TextView,
    val txtIpAddress: TextView,
    val txtGatewayAddress: TextView,
    val frAds: FrameLayout,
    val flShimmerNative: NativeLoadingBinding,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): WifiInformationBinding {
            val v = inflater.inflate(R.layout.activity_wifi_information, null, false)
            // The id txt_ssid_info fills txtSSID. requireViewById throws IllegalArgumentException
            // for a missing id, and NativeLoadingBinding.bind throws ClassCastException unless
            // fl_shimmer_native is a ShimmerFrameLayout.
            return WifiInformationBinding(v, v.requireViewById<View>(R.id.iv_cart_shopping), v.requireViewById<TextView>(R.id.txt_ssid_info),
                v.requireViewById<TextView>(R.id.txt_ip_address), v.requireViewById<TextView>(R.id.txt_gateway_address), v.requireViewById<FrameLayout>(R.id.fr_ads),
                NativeLoadingBinding.bind(v.requireViewById<View>(R.id.fl_shimmer_native)))
        }
    }
}
