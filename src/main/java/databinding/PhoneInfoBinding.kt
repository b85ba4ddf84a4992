/*
 * Holds the phone information screen's views and builds itself from activity_phone_info. inflate
 * looks up each id and wraps the include_native view with AdContainerBinding.bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

// Views of the phone information screen (layout activity_phone_info).
class PhoneInfoBinding(
    private val rootView: View,
    val btnBack: View,
    val txtManufacturer: TextView,
    val txtModel: TextView,
    val txtAndroidVersion: TextView,
    val frAds: FrameLayout,
    val includeNative: AdContainerBinding,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): PhoneInfoBinding {
            val v = inflater.inflate(R.layout.activity_phone_info, null, false)
            // Arguments follow the constructor order. requireViewById throws on a missing id, and
            // bind throws ClassCastException unless include_native is a ShimmerFrameLayout.
            return PhoneInfoBinding(v, v.requireViewById<View>(R.id.btn_back), v.requireViewById<TextView>(R.id.txt_manufacturer),
                v.requireViewById<TextView>(R.id.txt_model), v.requireViewById<TextView>(R.id.txt_android_version), v.requireViewById<FrameLayout>(R.id.fr_ads),
                AdContainerBinding.bind(v.requireViewById<View>(R.id.include_native)))
        }
    }
}
