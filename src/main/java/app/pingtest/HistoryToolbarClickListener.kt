/*
 * Handles clicks on the ping-history toolbar, with the action code fixed per listener: leaving the
 * screen, toggling select-all, entering or leaving selection mode, or asking for confirmation
 * before deletion. Each branch edits the adapter's selection state and the activity's bound views
 * directly. The two list-changing branches save the scroll offset, call notifyDataSetChanged and
 * then restore that offset. Deletion itself is left to a HistoryAction handed to ConfirmDialog.
 */
package app.pingtest

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.wifi6.R
import com.example.wifi6.ui.ping_test.PingTestHistoryActivity
import dialogs.ConfirmDialog

class HistoryToolbarClickListener(
    val activity: PingTestHistoryActivity,
    val action: Int
) : View.OnClickListener {

    companion object {
        val BACK = 0
        val SELECT_ALL = 1
        val TOGGLE_SELECTION_MODE = 2
    }

    override fun onClick(view: View) {
        when(action) {
            BACK -> activity.finish()
            SELECT_ALL -> {
                // The scroll offset is read before notifyDataSetChanged and passed back negated
                // afterwards as the scroll offset of the first row.
                activity.selectedPosition = activity.binding.rvHistory.computeVerticalScrollOffset()
                // pingRunning serves as the select-all flag. Flipping it and copying it into every
                // item selects all when it was false and clears all when it was true.
                activity.adapter.pingRunning = !activity.adapter.pingRunning
                activity.adapter.pingModels.forEach { item ->
                    item.selected = activity.adapter.pingRunning
                }

                if (activity.adapter.pingRunning) {
                    activity.binding.selectAllIcon.setImageResource(R.drawable.ic_check)
                } else {
                    activity.binding.selectAllIcon.setImageResource(R.drawable.ic_uncheck)
                }
                // The count is read after the items are updated, so the header matches the new
                // state.
                val size = activity.adapter.getSelectedItems().size
                activity.binding.countText.text = "(${size})"
                activity.adapter.notifyDataSetChanged()

                (activity.binding.rvHistory.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, activity.selectedPosition * -1)
            }

            TOGGLE_SELECTION_MODE -> {
                // Leaving selection mode clears every item's flag and pingRunning, so re-entering
                // starts with nothing selected and the delete control hidden.
                activity.adapter.selectionMode = !activity.adapter.selectionMode
                if (activity.adapter.selectionMode) {
                    //selection started
                    activity.binding.titleText.text = activity.getString(R.string.selected)
                    val size = activity.adapter.getSelectedItems().size
                    activity.binding.rlDelete.visibility = if (size > 0) View.VISIBLE else View.GONE
                    activity.binding.btnSelectAll.visibility = View.VISIBLE
                    activity.binding.countText.text = "(${size})"
                } else {
                    //selection cancelled
                    activity.binding.titleText.text = activity.getString(R.string.test_history)
                    activity.binding.btnSelectAll.visibility = View.GONE
                    activity.binding.rlDelete.visibility = View.GONE
                    activity.adapter.pingRunning = false
                    activity.adapter.pingModels.forEach { item ->
                        item.selected = false
                    }
                }

                // The offset is read after the header changes but before the list rebinds, then
                // restored the same way as in SELECT_ALL.
                activity.selectedPosition = activity.binding.rvHistory.computeVerticalScrollOffset()
                activity.adapter.notifyDataSetChanged()
                (activity.binding.rvHistory.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, activity.selectedPosition * -1)
            }

            else -> {
                // Any other action code reaches here, and this click only shows the dialog.
                // Deletion happens only if the dialog invokes the HistoryAction set as onConfirm.
                val action = HistoryAction(activity, HistoryAction.DELETE_SELECTED_ITEM)
                val d = ConfirmDialog()
                d.onConfirm = action
                d.show(activity.supportFragmentManager, "show_delete")
            }
        }
    }
}
