package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

/** The onboarding ad page (layout fragment_onboarding_ad): the ad container, its shimmer and the next step. */
class AdLayoutBinding(private val rootView: View, val flNativeAd: FrameLayout, val nativeAd: AdContainerBinding) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): AdLayoutBinding {
            val v = inflater.inflate(R.layout.fragment_onboarding_ad, null, false)
            return AdLayoutBinding(v, v.findViewById<FrameLayout>(R.id.fl_native_ad)!!, AdContainerBinding.bind(v.findViewById<View>(R.id.native_ad)!!))
        }
    }
}
