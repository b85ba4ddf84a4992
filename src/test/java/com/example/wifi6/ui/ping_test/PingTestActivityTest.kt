/*
 * Robolectric tests of the ping entry screen. The first test feeds accepted hosts (IPv4, a domain
 * name, a full IPv6 literal) and refused ones into the host field. Accepted input must start the
 * chart activity with the host in the domain extra and clear the error. Refused input must start
 * nothing and show the enter-correct-url message. The test also checks the clear icon and the
 * settings, history and preset-host buttons. The second test seeds four saved results and checks
 * that the history list shows only the three newest, formatted.
 */
package com.example.wifi6.ui.ping_test

import app.pingtest.PingTestRepository
import app.ui.ComponentResolver
import com.example.wifi6.R
import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.data.model.PingModel
import com.example.wifi6.ui.ToolsDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.view.View

@RunWith(RobolectricTestRunner::class)
class PingTestActivityTest {

    @Test
    fun startOpensTheChartForAcceptedHostsAndShowsTheErrorForOthers() {
        val activity = Robolectric.buildActivity(PingTestActivity::class.java).setup().get()
        val b = activity.binding
        b.etUrl.setText("127.0.0.1")
        // The clear icon appears once the field holds text.
        assertEquals(View.VISIBLE, b.imgClearText.visibility)
        // nextStartedActivity removes the intent it returns from the shadow's queue, so each pass
        // sees only the launch caused by its own click.
        for (host in listOf("127.0.0.1", "example.com", "fe80:0:0:0:0:0:0:1")) {
            b.etUrl.setText(host)
            b.actionButton.performClick()
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(PingTestChartActivity::class.java.name, next.component?.className)
            assertEquals(host, next.getStringExtra("domain"))
            assertEquals("", b.tvInputError.text.toString())
        }
        // Empty input, the name localhost, the short IPv6 loopback and names containing an
        // underscore or a space are all refused by the screen's check.
        for (host in listOf("", "localhost", "::1", "bad_host.com", "a b.com")) {
            b.etUrl.setText(host)
            b.actionButton.performClick()
            // The host is passed as the failure message, so a failure names the input that slipped
            // through.
            assertNull(host, shadowOf(activity).nextStartedActivity)
            assertEquals(activity.getString(R.string.enter_correct_url), b.tvInputError.text.toString())
        }
        b.imgClearText.performClick()
        assertEquals("", b.etUrl.text.toString())

        b.iconButton.performClick()
        assertEquals(PingSettingsActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        b.secondaryButton.performClick()
        assertEquals(PingTestHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        b.fourthOption.performClick()
        // The fourth option starts the chart on the preset host taken from the google_host string.
        assertEquals(activity.getString(R.string.google_host), shadowOf(activity).nextStartedActivity.getStringExtra("domain"))
    }

    @Test
    fun everyStartListsTheThreeNewestResults() {
        // Clearing the database singleton means this test sees only the four rows it saves.
        WifiDatabase.instance = null
        val repository = ComponentResolver(RuntimeEnvironment.getApplication(), 17)() as PingTestRepository
        runBlocking(Dispatchers.IO) {
            for (host in listOf("a.com", "b.com", "c.com", "d.com")) repository.saveLatency(PingModel(domain = host, min = 1f, max = 3f, average = 2.345f, time = 0L, packageLoss = 25.0))
        }
        val activity = Robolectric.buildActivity(PingTestActivity::class.java).setup().get()
        val adapter = activity.pingAdapter.value
        // The list loads asynchronously, so the test polls until the adapter holds three rows.
        ToolsDevice.waitFor { adapter.itemCount == 3 }
        assertEquals(listOf("d.com", "c.com", "b.com"), adapter.items.map { it.domain })
        assertEquals(View.VISIBLE, activity.binding.layoutHeadDemo.visibility)
        // Creating and binding a holder directly checks row formatting without laying out the
        // RecyclerView.
        val row = adapter.createViewHolder(activity.binding.rvHistory, 0).also { adapter.bindViewHolder(it, 0) }.binding
        // Average 2.345 is shown rounded to two decimals with an ms suffix, as 2.35ms, and loss
        // 25.0 as 25.00%.
        assertEquals(listOf("d.com", "2.35ms", "25.00%"), listOf(row.domain, row.average, row.packetLoss).map { it.text.toString() })
    }
}
