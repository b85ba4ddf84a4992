/*
 * Holds the connected devices screen's views, passed in ready-made, since the class has no inflate
 * or lookup. The typealias makes ActivityConnectedDevicesBinding the same type, so either name
 * accepts the same instances. includeNative is a nested AdContainerBinding, reached through its
 * own fields.
 */
package databinding

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.utils.widget.MarqueeTextView
import com.google.android.material.progressindicator.CircularProgressIndicator

/** DeviceClickHandler names the same binding ActivityConnectedDevicesBinding. */
typealias ActivityConnectedDevicesBinding = ConnectedDevicesBinding

// Connected devices screen (layout activity_connected_devices).
class ConnectedDevicesBinding(
    private val rootView: ConstraintLayout,
    val btnBack: AppCompatImageView,
    val btnChangeWifi: TextView,
    val progressScan: CircularProgressIndicator,
    val frAds: FrameLayout,
    val includeNative: AdContainerBinding,
    val rvDevices: RecyclerView,
    val tvWifiName: MarqueeTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given first, which the caller shows as the screen.
     */
    override fun getRoot() = rootView
}
