/*
 * Holds the home screen's views as given to its constructor, with no lookup of its own. btnShowAll
 * and btnShowLess are separate views, and loadingNative is a nested NativeLoadingBinding whose
 * root and shimmer are the same view.
 */
package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

// Home screen (layout activity_home), built by HomeActivity.inflateBinding.
class HomeBinding(
    private val rootView: ConstraintLayout,
    val imgScan: AppCompatImageView,
    val btnShowAll: LinearLayoutCompat,
    val btnShowLess: LinearLayoutCompat,
    val btnAllTools: TextView,
    val frAds: FrameLayout,
    val frAdsBanner: FrameLayout,
    val loadingNative: NativeLoadingBinding,
    val lnShow: RelativeLayout,
    val rcvTabList: RecyclerView,
    val txtConnected: TextView,
    val txtSSID: TextView,
    val btnScan: TextView,
    val viewLine: View,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout given first; the screen sets it as content.
     */
    override fun getRoot() = rootView
}
