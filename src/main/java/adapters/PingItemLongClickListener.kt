/*
 * A long press switches the adapter into selection mode and toggles the pressed row, which makes
 * later plain taps select rows through PingItemClickListener.
 */
package adapters

import android.view.View
import com.example.wifi6.data.model.PingModel

class PingItemLongClickListener(
	private val adapter: PingResultAdapter,
	private val item: PingModel,
	private val holder: PingViewHolder
) : View.OnLongClickListener {
	override fun onLongClick(v: View) =
		if (adapter.selectionMode) false else {
			adapter.selectionMode = true
			item.selected = !item.selected
			adapter.onRefresh.invoke()
			holder.updateSelection(item.selected)
			true
		}
}
