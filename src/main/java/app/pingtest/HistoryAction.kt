/*
 * Applies changes to the ping-history screen of PingTestHistoryActivity. One action redraws the
 * selection-mode header, count, delete control and select-all icon from the adapter's current
 * selection. Every other action hides the delete control and passes the selected items to the view
 * model for deletion on an IO coroutine. Instances are plain callbacks, built with an action code
 * and run through invoke().
 */
package app.pingtest

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.wifi6.R
import com.example.wifi6.ui.ping_test.PingTestHistoryActivity
import utils.CoroutineUtils
import kotlinx.coroutines.Dispatchers

/**
 * Implementing Function0<Unit> lets an instance be stored where a () -> Unit is expected, as
 * HistoryToolbarClickListener does with ConfirmDialog.onConfirm.
 */
class HistoryAction(val activity: PingTestHistoryActivity, val action: Int) : Function0<Unit> {

    companion object {
        val REFRESH_SELECTION = 0
        val DELETE_SELECTED_ITEM = 1
    }

    override fun invoke() {
        when (action) {
            REFRESH_SELECTION -> invokeAction()
            else -> invokeAction()
        }
    }

    private fun invokeAction() {

        when(action) {
            REFRESH_SELECTION -> {
                activity.binding.titleText.text = activity.getString(R.string.selected)
                val size = activity.adapter.getSelectedItems().size
                // With no selected items the delete control is hidden, and the count reads "(0)".
                if (size > 0) {
                    activity.binding.rlDelete.visibility = View.VISIBLE
                } else {
                    activity.binding.rlDelete.visibility = View.GONE
                }
                activity.binding.btnSelectAll.visibility = View.VISIBLE
                activity.binding.countText.text = "(${size})"
                //selection items updated/changed
                activity.selectedPosition = activity.binding.rvHistory.computeVerticalScrollOffset()
                // The pixel offset read before notifyDataSetChanged is restored by placing row 0
                // that far above the top: with an offset of 300, row 0 sits at -300, so the list
                // does not jump. The as? cast makes this a no-op for other layout managers.
                activity.adapter.notifyDataSetChanged()
                (activity.binding.rvHistory.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, activity.selectedPosition * -1)

                //check if all items was selected
                activity.adapter.pingRunning = activity.adapter.pingModels.all { it.selected }
                // pingRunning is the select-all flag that SELECT_ALL flips. Recomputing it here
                // keeps that toggle and the icon in step after single items change. An empty list
                // counts as all selected.
                if (activity.adapter.pingRunning) {
                    activity.binding.selectAllIcon.setImageResource(R.drawable.ic_check)
                } else {
                    activity.binding.selectAllIcon.setImageResource(R.drawable.ic_uncheck)
                }
            }

            else -> {
                // Any action other than REFRESH_SELECTION deletes. The delete control is hidden at once, before
                // the deletion finishes.
                activity.binding.rlDelete.visibility = View.GONE
                // Delete the selected items on IO
                val viewModel = activity.viewModel.value
                // The selection is read on the calling thread before the launch, so the IO block
                // itself makes no call into the adapter.
                val selectedItems = activity.adapter.getSelectedItems()
                CoroutineUtils.launch(viewModel.viewModelScope, Dispatchers.IO) {
                    viewModel.deleteSelected(selectedItems)
                }
            }
        }
    }
}
