package databinding

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R
import com.facebook.shimmer.ShimmerFrameLayout

/** The native ad placeholder included in a screen: its root is the shimmer; [kind] is the include's variant. */
class AdContainerBinding(
    private val rootView: ShimmerFrameLayout,
    val shimmerContainerNative: ShimmerFrameLayout,
    val kind: Int = 0,
) : ViewBinding {
    val tvStatus: TextView get() = rootView.findViewById<TextView>(R.id.tv_ad_badge)!!

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = (view as ShimmerFrameLayout).let { AdContainerBinding(it, it) }
    }
}
