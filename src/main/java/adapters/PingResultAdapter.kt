/*
 * Binds each PingModel in pingModels to one row, writing the domain, the average with two
 * decimals, the loss as a percentage and the time as a formatted date. Every bind gives the row a
 * click and a long-click listener that receive this adapter, the model and the holder.
 * selectionMode decides whether the selection image is refreshed from the model's flag or hidden.
 * pingModels is lateinit, so it must be assigned before the RecyclerView asks for a count or a
 * row, or access throws. getSelectedItems reads the selected flags, so it reflects whatever the
 * listeners have set.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.example.wifi6.data.model.PingModel
import androidx.viewbinding.ViewBindings
import databinding.PingItemBinding
import extensions.hide
import java.text.SimpleDateFormat
import java.util.Date

class PingResultAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read through the holder's adapter reference at bind time, so a change shows only on rows
     * bound after it.
     */
    var selectionMode = false
    var pingRunning = false
    lateinit var onRefresh: () -> Unit
    lateinit var pingModels: ArrayList<PingModel>

    /**
     * Builds a new list on each call, in pingModels order; it is empty when no model is selected.
     */
    fun getSelectedItems() = pingModels.filter { it.selected }

    override fun getItemCount() = pingModels.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only PingViewHolder instances.
        val viewHolder = (holder as PingViewHolder)
        val pingModel = pingModels[position]
        viewHolder.binding.apply {
            txtDomain.text = pingModel.domain
            // Uses the default locale's decimal format, so an average of 12.5 is shown as
            // "12.50ms".
            txtAverage.text = "${String.format("%.2f", pingModel.average)}ms"
            txtLoss.text = "${pingModel.packageLoss}"
            // The time is read as epoch milliseconds and formatted in the device's default time
            // zone and locale, as abbreviated month, day, year and 24-hour time.
            txtTime.text = SimpleDateFormat("MMM dd, yyyy HH:mm").format(Date(pingModel.time))
            // This is the text txtLoss keeps after binding, so a packageLoss of 3.0 is shown as
            // "3.00%".
            txtLoss.text = "${String.format("%.2f", pingModel.packageLoss)}%"
            // Listeners are set on every bind, so a recycled row never keeps handlers that point
            // at the previous model.
            root.setOnClickListener(PingItemClickListener(viewHolder.adapter, pingModel, viewHolder))
            if (viewHolder.adapter.selectionMode) {
                viewHolder.updateSelection(pingModel.selected)
            } else {
                imgItemSelect.hide()
            }

            root.setOnLongClickListener(PingItemLongClickListener(viewHolder.adapter, pingModel, viewHolder))

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflates without attaching to the parent, because RecyclerView adds rows itself.
        val view = LayoutInflater.from(parent.context).inflate(2131558557, parent, false)
        val layout = view as ConstraintLayout
        // Each lookup records its id so a missing view can be reported by name
        var missingId = 2131362256
        // This view and the two checked near the end are tested only for presence and are not
        // passed to the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, 2131362256) != null) {
            missingId = 2131362293
            val imgItemSelect = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362293)
            if (imgItemSelect != null) {
                missingId = 2131363001
                val txtAverage = ViewBindings.findChildViewById<TextView>(view, 2131363001)
                if (txtAverage != null) {
                    missingId = 2131363005
                    val txtTime = ViewBindings.findChildViewById<TextView>(view, 2131363005)
                    if (txtTime != null) {
                        missingId = 2131363016
                        val txtDomain = ViewBindings.findChildViewById<TextView>(view, 2131363016)
                        if (txtDomain != null) {
                            missingId = 2131363021
                            val txtLoss = ViewBindings.findChildViewById<TextView>(view, 2131363021)
                            if (txtLoss != null) {
                                missingId = 2131363036
                                if (ViewBindings.findChildViewById<TextView>(view, 2131363036) != null) {
                                    missingId = 2131363037
                                    if (ViewBindings.findChildViewById<TextView>(view, 2131363037) != null) {
                                        // The same ConstraintLayout fills the first two
                                        // constructor slots.
                                        val binding = PingItemBinding(
                                            layout,
                                            layout,
                                            imgItemSelect,
                                            txtAverage,
                                            txtTime,
                                            txtDomain,
                                            txtLoss
                                        )
                                        return PingViewHolder(this, binding)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id left in missingId into its resource name, so the exception
        // names the first view the layout lacks.
        val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
        throw NullPointerException(message)
    }
}
