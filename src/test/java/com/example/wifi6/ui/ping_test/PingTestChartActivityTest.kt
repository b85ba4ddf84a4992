/*
 * Robolectric tests of the ping chart screen, opened on the loopback address through a shared
 * helper. One test sets a three-ping run 50 ms apart and waits for it to end. It then checks that
 * the three positive latencies match the min, average, max and loss labels and that one summary
 * row reaches the database. The other test stops a run by tapping the status text and confirms no
 * late point is added. It then switches the network to Bluetooth and checks that a restart only
 * shows the no-internet toast.
 */
package com.example.wifi6.ui.ping_test

import android.content.Intent
import android.net.NetworkCapabilities
import app.ui.ComponentResolver
import app.wifi.store.AppDatabase
import app.wifi.store.PingListQuery
import com.example.wifi6.R
import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.ui.ToolsDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.koin.core.context.GlobalContext
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class PingTestChartActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(
        PingTestChartActivity::class.java,
        Intent(app, PingTestChartActivity::class.java).putExtra("domain", "127.0.0.1"),
    ).setup().get()

    @Test
    fun threePingsToLoopbackGiveThreePointsMatchingStatisticsAndOneSavedRow() {
        // The database singleton outlives a test's Application: start each test on a fresh one.
        WifiDatabase.instance = null
        // A Wi-Fi connection is faked first, since a non-Wi-Fi transport makes the screen only
        // show a toast, as the second test shows.
        ToolsDevice.connectWifi(app)
        (ComponentResolver(app, 0)() as AppPreferences).apply { pingNumber = 3; pingDelay = 50 }
        val activity = open()
        // The run carries on after setup, so the test polls until the running flag clears.
        ToolsDevice.waitFor { !activity.running }

        val ys = activity.pingResults.map { it.y }
        assertEquals(3, ys.size)
        assertTrue(ys.all { it > 0f })
        val b = activity.binding
        // Labels use two decimals and an ms suffix, so the expected strings are built with the
        // same format from the collected points.
        assertEquals(String.format("%.2f ms", ys.min()), b.minText.text)
        assertEquals(String.format("%.2f ms", ys.average().toFloat()), b.avgText.text)
        assertEquals(String.format("%.2f ms", ys.max()), b.maxText.text)
        // No ping to loopback is lost, so loss prints as 0.00 %.
        assertEquals(String.format("%.2f %%", 0.0), b.lossText.text)
        assertEquals(app.getString(R.string.completed), b.statusText.text)

        val db = GlobalContext.get().get<AppDatabase>()
        var rows = emptyList<com.example.wifi6.data.model.PingModel>()
        // The summary row is saved asynchronously; the query is repeated until it returns
        // something, and then exactly one row is expected.
        ToolsDevice.waitFor { rows = runBlocking(Dispatchers.IO) { PingListQuery(db).run() }; rows.isNotEmpty() }
        assertEquals(1, rows.size)
        assertEquals("127.0.0.1", rows[0].domain)
        assertTrue(rows[0].min <= rows[0].average && rows[0].average <= rows[0].max)
        assertEquals(0.0, rows[0].packageLoss, 0.0)
    }

    @Test
    fun toggleStopsTheRunAndNoNetworkOnlyShowsItsToast() {
        ToolsDevice.connectWifi(app)
        val activity = open()
        // The count is taken right after setup, while the run started by opening the screen is
        // still going.
        val points = activity.pingResults.size
        activity.binding.statusText.performClick()
        assertFalse(activity.running)
        assertEquals(app.getString(R.string.ping_start), activity.binding.statusText.text)
        // A ping already under way when stopped adds no point.
        ToolsDevice.waitFor(1500) { false }
        assertEquals(points, activity.pingResults.size)

        ToolsDevice.setTransport(app, NetworkCapabilities.TRANSPORT_BLUETOOTH)
        activity.binding.statusText.performClick()
        assertFalse(activity.running)
        assertEquals(app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
    }
}
