/*
 * Holds the ping history screen's views and builds itself from activity_ping_history with a single
 * inflate call.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.example.wifi6.R

// Views of the ping history screen (layout activity_ping_history).
class PingHistoryBinding(
    private val rootView: View,
    val btnBack: View,
    val titleText: TextView,
    val countText: TextView,
    val btnSelectAll: View,
    val selectAllIcon: ImageView,
    val btnSelectCancelDelete: TextView,
    val rvHistory: RecyclerView,
    val rlDelete: View,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        fun inflate(inflater: LayoutInflater): PingHistoryBinding {
            // Detached inflate: with no parent and attachToRoot false, the caller must attach the
            // root or set it as content itself.
            val v = inflater.inflate(R.layout.activity_ping_history, null, false)
            // Eight lookups in constructor order; requireViewById throws IllegalArgumentException
            // for any id the layout lacks. btnSelectAll and selectAllIcon are separate views, as
            // are btnSelectCancelDelete and rlDelete.
            return PingHistoryBinding(v, v.requireViewById<View>(R.id.btn_back), v.requireViewById<TextView>(R.id.title_text),
                v.requireViewById<TextView>(R.id.count_text), v.requireViewById<View>(R.id.btn_select_all), v.requireViewById<ImageView>(R.id.select_all_icon),
                v.requireViewById<TextView>(R.id.btn_select_cancel_delete), v.requireViewById<RecyclerView>(R.id.rv_history), v.requireViewById<View>(R.id.rl_delete))
        }
    }
}
