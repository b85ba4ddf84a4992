/*
 * Holds a ping row's binding and its adapter. The click listeners call updateSelection after
 * toggling an item, so the row's marker matches the model's selected flag.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import com.example.wifi6.R
import databinding.PingItemBinding
import extensions.show

class PingViewHolder(
	val adapter: PingResultAdapter,
	val binding: PingItemBinding
) : RecyclerView.ViewHolder(binding.root) {

	fun updateSelection(selected: Boolean) {
		with(binding) {
			// The marker is made visible on every call, so the first toggle also reveals it.
			imgItemSelect.show()
			imgItemSelect.setBackgroundResource(if (selected) R.drawable.ic_selected else R.drawable.ic_unselected)
		}
	}

}
