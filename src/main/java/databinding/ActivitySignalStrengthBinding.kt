/*
 * Holds the signal strength screen's views and builds itself from its layout in one step; the
 * nested ad placeholder is wrapped by AdContainerBinding.bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

// Views of the signal strength screen (layout activity_signal_strength).
class ActivitySignalStrengthBinding(
    private val rootView: View,
    val btnBack: View,
    val rvSignal: RecyclerView,
    val frAds: FrameLayout,
    val includeNative: AdContainerBinding,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySignalStrengthBinding {
            // With no parent and attachToRoot false, the root comes back detached, for the caller
            // to set as content.
            val v = inflater.inflate(R.layout.activity_signal_strength, null, false)
            // requireViewById throws IllegalArgumentException for a missing id, so a layout change
            // fails here rather than later.
            return ActivitySignalStrengthBinding(v, v.requireViewById<View>(R.id.btn_back), v.requireViewById<RecyclerView>(R.id.rv_signal),
                v.requireViewById<FrameLayout>(R.id.fr_ads), AdContainerBinding.bind(v.requireViewById<View>(R.id.include_native)))
        }
    }
}
