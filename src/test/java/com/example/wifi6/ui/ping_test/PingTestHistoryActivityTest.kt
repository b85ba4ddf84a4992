/*
 * Robolectric test of the ping history screen. Three results saved through the repository must
 * appear newest first. A long press and a tap select two rows, and the delete bar confirms through
 * a dialog. After confirming, only the unselected row remains, both in the adapter and in the
 * database. The test ends by checking that the first Back only leaves selection mode and the
 * second finishes the screen.
 */
package com.example.wifi6.ui.ping_test

import adapters.PingViewHolder
import android.view.View
import app.pingtest.PingTestRepository
import app.ui.ComponentResolver
import app.wifi.store.AppDatabase
import app.wifi.store.PingListQuery
import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.data.model.PingModel
import com.example.wifi6.ui.ToolsDevice
import dialogs.ConfirmDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PingTestHistoryActivityTest {

    @Test
    fun listsAllResultsNewestFirstAndDeletesExactlyTheSelectedOnes() {
        val app = RuntimeEnvironment.getApplication()
        // The database singleton outlives a test's Application: start each test on a fresh one.
        WifiDatabase.instance = null
        // With a fresh database and this repository, the three rows saved below are the only ones.
        val repository = ComponentResolver(app, 21)() as PingTestRepository
        runBlocking(Dispatchers.IO) {
            for (host in listOf("a.com", "b.com", "c.com")) repository.saveLatency(PingModel(domain = host, min = 1f, max = 3f, average = 2f, time = 0L, packageLoss = 0.0))
        }
        val controller = Robolectric.buildActivity(PingTestHistoryActivity::class.java).setup()
        val activity = controller.get()
        // Rows load asynchronously, so the test waits for all three.
        ToolsDevice.waitFor { activity.adapter.itemCount == 3 }
        assertEquals(listOf("c.com", "b.com", "a.com"), activity.adapter.pingModels.map { it.domain })

        val list = activity.binding.rvHistory
        fun row(i: Int): View {
            // RecyclerView creates row holders only after measure and layout, so every lookup
            // first lays the list out at 1080 by 1920.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            return (list.findViewHolderForAdapterPosition(i) as PingViewHolder).binding.root
        }
        // A long press enters selection mode and selects; a tap selects another.
        row(0).performLongClick()
        row(2).performClick()
        // Rows 0 and 2, c.com and a.com, are selected, so the counter reads (2).
        assertEquals("(2)", activity.binding.countText.text.toString())
        assertEquals(View.VISIBLE, activity.binding.rlDelete.visibility)

        activity.binding.rlDelete.performClick()
        // A short wait lets the dialog fragment commit before it is looked up by its tag.
        ToolsDevice.waitFor(100) { false }
        val dialog = activity.supportFragmentManager.findFragmentByTag("show_delete") as ConfirmDialog
        dialog.binding.btOk.performClick()
        ToolsDevice.waitFor { activity.adapter.itemCount == 1 }
        assertEquals(listOf("b.com"), activity.adapter.pingModels.map { it.domain })
        val db = GlobalContext.get().get<AppDatabase>()
        // Deleting c.com and a.com leaves b.com both in the adapter and in storage.
        assertEquals(listOf("b.com"), runBlocking(Dispatchers.IO) { PingListQuery(db).run() }.map { it.domain })
        assertFalse(activity.adapter.selectionMode)

        // Back leaves selection mode first, then the screen.
        row(0).performLongClick()
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.adapter.selectionMode)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
