package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

// Row of the recent pings on the ping start screen (layout item_ping_result).
class PingResultItemBinding(
    private val rootView: ConstraintLayout,
    val container: ConstraintLayout,
    val average: TextView,
    val date: TextView,
    val domain: TextView,
    val packetLoss: TextView,
    val tv3036: TextView,
    val tv3037: TextView,
) : ViewBinding {
    override fun getRoot() = rootView
}
