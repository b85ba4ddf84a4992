package databinding

import android.view.View
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

/** The shimmer shown while a native ad loads; the shimmer is also its root. */
class NativeLoadingBinding(private val rootView: ShimmerFrameLayout, val shimmerContainerNative: ShimmerFrameLayout) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = (view as ShimmerFrameLayout).let { NativeLoadingBinding(it, it) }
    }
}
