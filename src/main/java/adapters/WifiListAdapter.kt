/*
 * Lists Wi-Fi networks from its own mutable wifiModels and marks the model whose selected flag is
 * set as connected, while other rows show a connect label. Callers fill wifiModels directly and
 * must notify the adapter themselves, since nothing here does. Tapping a row's state label passes
 * that row's model to onItemClick, which does nothing by default. highlightConnected is fixed at
 * construction, and when true every row gets the selected-item background.
 */
package adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import extensions.onClick
import com.example.wifi6.R
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.utils.widget.MarqueeTextView
import androidx.viewbinding.ViewBindings
import databinding.WifiItemBinding

class WifiListAdapter(private val mContext: BaseActivity<*>, val highlightConnected: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The reference never changes, but its contents are changed from outside.
     */
    val wifiModels = ArrayList<WifiModel>()
    var onItemClick: (WifiModel) -> Unit = {}

    val context
        get() = mContext

    override fun getItemCount() = wifiModels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as WifiViewHolder)
        val wifiModel = wifiModels[position]
        viewHolder.adapter.apply {
            viewHolder.binding.run {
                // This applies to every row, not only the connected one, and it is constant for
                // the adapter's life.
                if (highlightConnected) {
                    root.setBackgroundResource(R.drawable.bg_selected_item)
                }
                // Both branches set the background, the indicator visibility, the text and the
                // color, so a recycled row never keeps the other state's look.
                if (wifiModel.selected) {
                    txtState.setBackgroundResource(R.drawable.bg_state_connected)
                    indicator.visibility = View.VISIBLE
                    val name = context.getString(R.string.txt_connected)
                    txtState.text = name
                    txtState.setTextColor(Color.parseColor("#4E5969"))
                } else {
                    txtState.setBackgroundResource(R.drawable.bg_state_share)
                    indicator.visibility = View.GONE
                    val name = context.getString(R.string.txt_connect)
                    txtState.text = name
                    txtState.setTextColor(Color.parseColor("#FFFFFF"))
                }
                txtSsid.text = wifiModel.ssid
                // The listener is replaced on each bind, so it always captures the model currently
                // shown.
                txtState.onClick {
                    onItemClick(wifiModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558562, parent, false)
        // Each lookup records its id so a missing view can be reported by name
        var missingId = 2131361950
        // The first view is checked for presence only and is not kept in the binding.
        if (ViewBindings.findChildViewById<AppCompatImageView>(view, 2131361950) != null) {
            val layout = view as ConstraintLayout
            missingId = 2131363004
            val indicator = ViewBindings.findChildViewById<TextView>(view, 2131363004)
            if (indicator != null) {
                missingId = 2131363018
                val txtSsid = ViewBindings.findChildViewById<MarqueeTextView>(view, 2131363018)
                if (txtSsid != null) {
                    missingId = 2131363031
                    val txtState = ViewBindings.findChildViewById<TextView>(view, 2131363031)
                    if (txtState != null) {
                        val binding = WifiItemBinding(layout, layout, indicator, txtSsid, txtState, 1)
                        return WifiViewHolder(this, binding)
                    }
                }
            }
        }
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}

/**
 * Keeps the adapter reference so that binding can reach its context, its highlight flag and
 * onItemClick.
 */
class WifiViewHolder(val adapter: WifiListAdapter, val binding: WifiItemBinding) : RecyclerView.ViewHolder(binding.root)
