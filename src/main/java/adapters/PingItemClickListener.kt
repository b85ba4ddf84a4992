/*
 * Toggles a ping row's selection on tap, but only while the adapter is in selection mode, and then
 * notifies the adapter and redraws the row's marker.
 */
package adapters

import android.view.View
import com.example.wifi6.data.model.PingModel

class PingItemClickListener(
	private val adapter: PingResultAdapter,
	private val item: PingModel,
	private val holder: PingViewHolder
) : View.OnClickListener {
	override fun onClick(v: View) {
		if (adapter.selectionMode) {
			item.selected = !item.selected
			adapter.onRefresh.invoke()
			holder.updateSelection(item.selected)
		}
	}
}
