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

class PingResultList : RecyclerView.Adapter<PingResultViewHolder>() {
	/**
	 * Must be assigned before the list is first measured, or getItemCount throws.
	 */
	lateinit var items : ArrayList<PingModel>

	override fun getItemCount() = items.size

	@SuppressLint("SimpleDateFormat", "DefaultLocale")
	override fun onBindViewHolder(holder: PingResultViewHolder, position: Int) {
		val model = items[position]
		with(model) {
			(holder.binding.domain as MarqueeTextView).text = domain
			holder.binding.average.text = String.format("%.2f", average).plus("ms")
			holder.binding.packetLoss.text = packageLoss.toString()
			// The time is read as epoch milliseconds and formatted in the default locale and time
			// zone.
			holder.binding.date.text = SimpleDateFormat("MMM dd, yyyy HH:mm").format(Date(time))
			holder.binding.packetLoss.text = String.format("%.2f", packageLoss).plus("%")
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PingResultViewHolder {
		val view = LayoutInflater.from(parent.context).inflate(2131558558, parent, false)
		val layout = view as ConstraintLayout
		// The seven lookups run in order and stop at the first absent view. missingId always holds
		// the ID of that view, for the exception message.
		var missingId = 2131362256
		if (com.facebook.appevents.g_2.i0(2131362256, view) as Guideline? != null) {
			missingId = 2131363001
			val textView1 = com.facebook.appevents.g_2.i0(2131363001, view) as TextView?
			if (textView1 != null) {
				missingId = 2131363005
				val textView2 = com.facebook.appevents.g_2.i0(2131363005, view) as TextView?
				if (textView2 != null) {
					missingId = 2131363016
					val marqueeView = com.facebook.appevents.g_2.i0(2131363016, view) as MarqueeTextView?
					if (marqueeView != null) {
						missingId = 2131363021
						val textView3 = com.facebook.appevents.g_2.i0(2131363021, view) as TextView?
						if (textView3 != null) {
							missingId = 2131363036
							val textView4 = com.facebook.appevents.g_2.i0(2131363036, view) as TextView?
							if (textView4 != null) {
								missingId = 2131363037
								val textView5 = com.facebook.appevents.g_2.i0(2131363037, view) as TextView?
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

class PingResultViewHolder(val binding: PingResultItemBinding) : RecyclerView.ViewHolder(binding.root)
