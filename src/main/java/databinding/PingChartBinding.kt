/*
 * Holds the ping chart screen's views as given to its constructor: the LineChart, plus texts for
 * status, average, max, min, loss and domain.
 */
package databinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.LineChart

// Views of the ping chart screen (layout ping_chart).
class PingChartBinding(
    private val rootView: ConstraintLayout,
    val btnBack: AppCompatImageView,
    val statusText: TextView,
    val chartReport: LineChart,
    val avgText: TextView,
    val maxText: TextView,
    val minText: TextView,
    val lossText: TextView,
    val domainText: TextView,
) : ViewBinding {
    /**
     * getRoot hands back the ConstraintLayout passed first.
     */
    override fun getRoot() = rootView
}
