/*
 * Holds the ping start screen's views as passed to its constructor: four option layouts, the URL
 * input with its clear icon and error text, the action buttons, the history list and a nested
 * AdContainerBinding.
 */
package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

// Views of the ping start screen (layout ping_test).
class PingTestBinding(
    private val rootView: ConstraintLayout,
    val firstOption: LinearLayout,
    val secondOption: LinearLayout,
    val btnBack: AppCompatImageView,
    val thirdOption: LinearLayout,
    val fourthOption: LinearLayout,
    val actionButton: TextView,
    val secondaryButton: AppCompatTextView,
    val iconButton: AppCompatImageView,
    val etUrl: AppCompatEditText,
    val frAds: FrameLayout,
    val imgClearText: AppCompatImageView,
    val adContainer: AdContainerBinding,
    val layoutHeadDemo: RelativeLayout,
    val rvHistory: RecyclerView,
    val tvInputError: TextView,
) : ViewBinding {
    /**
     * getRoot returns the ConstraintLayout given first, which the caller sets as the screen's
     * content.
     */
    override fun getRoot() = rootView
}
