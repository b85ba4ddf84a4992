/*
 * Lists saved ping results and lets the user select rows to delete. setupViews observes the
 * repository's pingList, passing each update to DispatchLambda kind 18, and then starts
 * loadHistory on Dispatchers.IO in the repository's viewModelScope. The toolbar buttons and the
 * delete row act through HistoryToolbarClickListener, and Back checks the adapter's selectionMode.
 */
package com.example.wifi6.ui.ping_test

import R.DispatchLambda
import adapters.PingResultAdapter
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.pingtest.HistoryAction
import app.pingtest.HistoryToolbarClickListener
import app.pingtest.ModelFactory
import app.pingtest.PingTestRepository
import app.ui.BaseActivity
import app.ui.ComponentResolver
import databinding.PingHistoryBinding
import kotlinx.coroutines.Dispatchers
import utils.CoroutineUtils

/** Every saved ping result, newest first; a long press selects rows for deletion. */
class PingTestHistoryActivity : BaseActivity<PingHistoryBinding>() {
    /**
     * The adapter is built when the activity object is constructed, and its onRefresh is set to a
     * REFRESH_SELECTION HistoryAction before it is attached to the list.
     */
    val adapter = (ModelFactory.resultAdapterFactory() as PingResultAdapter).also { it.onRefresh = HistoryAction(this, HistoryAction.REFRESH_SELECTION) }
    var selectedPosition = 0
    /**
     * ComponentResolver index 21 gives the object that is cast to PingTestRepository, and
     * SYNCHRONIZED makes the lookup run only once.
     */
    val viewModel = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 21)() as PingTestRepository }

    override fun inflateBinding(inflater: LayoutInflater) = PingHistoryBinding.inflate(inflater)

    override fun setupListeners() {
        binding.btnBack.setOnClickListener(HistoryToolbarClickListener(this, HistoryToolbarClickListener.BACK))
        binding.btnSelectAll.setOnClickListener(HistoryToolbarClickListener(this, HistoryToolbarClickListener.SELECT_ALL))
        binding.btnSelectCancelDelete.setOnClickListener(HistoryToolbarClickListener(this, HistoryToolbarClickListener.TOGGLE_SELECTION_MODE))
        // The delete row uses kind 3 as a bare number, not a named constant like the kinds above
        // it.
        binding.rlDelete.setOnClickListener(HistoryToolbarClickListener(this, 3))
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        binding.rvHistory.adapter = adapter
        // Back leaves selection mode first, then the screen.
        onBackPressedDispatcher.addCallback(this) {
            // Leaving selection mode reuses the cancel button's click, so it runs exactly the same
            // handler as a tap on that button.
            if (adapter.selectionMode) binding.btnSelectCancelDelete.performClick() else finish()
        }
    }

    override fun setupViews() {
        val repository = viewModel.value
        repository.pingList.observe(this) { DispatchLambda(this, 18).invoke(it) }
        // The observer is attached first, and loadHistory runs on the IO dispatcher so the load
        // stays off the main thread.
        CoroutineUtils.launch(repository.viewModelScope, Dispatchers.IO) { repository.loadHistory() }
    }
}
