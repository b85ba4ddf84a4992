/*
 * Checks the latency helpers on Entry lists whose y-values are ping times, with a zero counted as
 * a lost ping.
 */
package app.wifi.support

import com.github.mikephil.charting.data.Entry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WifiUtilsKtTest {
    private fun entries(vararg ys: Float) = ArrayList(ys.map { Entry(0f, it) })

    @Test
    fun statisticsGiveMinMaxAverageAndTheShareOfLostPings() {
        assertEquals(Triple(10f, 30f, 20f), entries(10f, 20f, 30f).latencyStats())
        // For 0, 10, 0 and 20 the minimum is 0, the maximum is 20 and the average is 30 / 4 = 7.5,
        // so zeros count in all three.
        assertEquals(Triple(0f, 20f, 7.5f), entries(0f, 10f, 0f, 20f).latencyStats())
        assertNull(entries().latencyStats())
        // Two zeros out of four entries give 50 percent. An empty list gives 0.0 instead of
        // dividing by zero.
        assertEquals(50.0, entries(0f, 10f, 0f, 20f).packetLossPercent(), 0.0)
        assertEquals(0.0, entries(12f).packetLossPercent(), 0.0)
        assertEquals(0.0, entries().packetLossPercent(), 0.0)
    }
}
