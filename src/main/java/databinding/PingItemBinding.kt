/*
 * Holds a ping history row's views; container is kept apart from the root, though both are
 * ConstraintLayouts.
 */
package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// Row of the ping history (layout item_ping).
class PingItemBinding(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val imgItemSelect: AppCompatImageView,
    val txtAverage: TextView,
    val txtTime: TextView,
    val txtDomain: TextView,
    val txtLoss: TextView,
) : ViewBinding {
    /**
     * Returns the row's root for the list holder.
     */
    override fun getRoot() = rootView
}
