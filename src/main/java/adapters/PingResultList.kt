/*
 * Shows saved ping results in a RecyclerView, and each row shows the domain, the average
 * round-trip time, the packet loss and a formatted date. items is lateinit and must be assigned
 * before the list is attached, because getItemCount reads it. onCreateViewHolder inflates a row
 * and checks seven child views in a fixed order before building the binding. onBindViewHolder
 * formats the model's numbers into those views.
 */
package adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import com.example.wifi6.data.model.PingModel
import com.example.wifi6.utils.widget.MarqueeTextView
import java.text.SimpleDateFormat
import java.util.Date
import databinding.PingResultItemBinding
import androidx.viewbinding.ViewBindings

class PingResultList : RecyclerView.Adapter<PingResultViewHolder>() {
	/**
	 * Reading this before it is assigned throws UninitializedPropertyAccessException. Assigning it
	 * does not notify the adapter, so callers have to trigger a refresh themselves.
	 */
	lateinit var items : ArrayList<PingModel>

	override fun getItemCount() = items.size

	@SuppressLint("SimpleDateFormat", "DefaultLocale")
	override fun onBindViewHolder(holder: PingResultViewHolder, position: Int) {
		val model = items[position]
		with(model) {
			(holder.binding.domain as MarqueeTextView).text = domain
			// The average is shown with two decimals and a unit suffix, so 12.3456 becomes
			// 12.35ms. The format uses the default locale, which may print a comma as the decimal
			// separator.
			holder.binding.average.text = String.format("%.2f", average).plus("ms")
			holder.binding.packetLoss.text = packageLoss.toString()
			// time is passed to Date as epoch milliseconds, and the pattern prints an abbreviated
			// month, a two-digit day, the year and 24-hour time in the default locale.
			holder.binding.date.text = SimpleDateFormat("MMM dd, yyyy HH:mm").format(Date(time))
			// Packet loss is shown with two decimals and a percent sign, so 3.0 becomes 3.00%.
			holder.binding.packetLoss.text = String.format("%.2f", packageLoss).plus("%")
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PingResultViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(2131558558, parent, false)
		val layout = view as ConstraintLayout
		var missingId = 2131362256
		// The guideline is only checked for presence. The root layout is passed twice to the
		// binding, as the root and as the container.
		if (ViewBindings.findChildViewById<Guideline>(view, 2131362256) != null) {
			missingId = 2131363001
			val textView1 = ViewBindings.findChildViewById<TextView>(view, 2131363001)
			if (textView1 != null) {
				missingId = 2131363005
				val textView2 = ViewBindings.findChildViewById<TextView>(view, 2131363005)
				if (textView2 != null) {
					missingId = 2131363016
					val marqueeView = ViewBindings.findChildViewById<MarqueeTextView>(view, 2131363016)
					if (marqueeView != null) {
						missingId = 2131363021
						val textView3 = ViewBindings.findChildViewById<TextView>(view, 2131363021)
						if (textView3 != null) {
							missingId = 2131363036
							val textView4 = ViewBindings.findChildViewById<TextView>(view, 2131363036)
							if (textView4 != null) {
								missingId = 2131363037
								val textView5 = ViewBindings.findChildViewById<TextView>(view, 2131363037)
								if (textView5 != null) {
									return PingResultViewHolder(
										PingResultItemBinding(layout, layout, textView1, textView2, marqueeView, textView3, textView4, textView5)
									)
								}
							}
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}

/**
 * Keeps the binding so that onBindViewHolder can reach the row's views without looking them up
 * again.
 */
class PingResultViewHolder(val binding: PingResultItemBinding) : RecyclerView.ViewHolder(binding.root)
