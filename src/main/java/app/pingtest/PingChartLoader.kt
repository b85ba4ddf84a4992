/*
 * Performs one step of a repeating ping run for PingTestChartActivity. It measures latency to the
 * activity's domain, then on the main thread appends the result to the chart series and refreshes
 * the min, average, max and loss labels and the PingModel. It then redraws the chart with optional
 * max and min marker points. Afterwards it either posts pollTask on the activity's handler for the
 * next step, or, once pingCount reaches the configured number, announces completion, saves the
 * last PingModel on IO and stops the run. The activity's fields carry all state between steps.
 */
package app.pingtest

import android.graphics.Color
import androidx.core.graphics.toColorInt
import androidx.lifecycle.viewModelScope
import app.wifi.support.MaxMinLabelRenderer
import app.wifi.support.latencyStats
import app.wifi.support.packetLossPercent
import com.example.wifi6.R
import com.example.wifi6.data.model.PingModel
import com.example.wifi6.ui.ping_test.PingTestChartActivity
import utils.CoroutineUtils
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PingChartLoader(
    private val activity: PingTestChartActivity,
    private val pollTask: Runnable
) {
    suspend fun load() {
        try {
            val domain = activity.linkDomain
            val latency = activity.measureLatency(domain)

            // All UI/chart work on Main
            withContext(Dispatchers.Main) {
                // A ping that returns after the run was stopped (or the screen closed) is dropped.
                if (!activity.running) return@withContext
                // Each result advances x by 0.2, so successive points land at, for example, 1.0,
                // 1.2, 1.4. Returning early above also posts no further poll, which ends the loop.
                activity.pingInterval += 0.2f
                activity.pingResults.add(Entry().apply { this.y = latency; this.x = activity.pingInterval })

                // Update TextViews and LineChart (main thread)
                val b = activity.binding
                try {
                    // latencyStats is destructured in min, max, average order. When it is null,
                    // the labels and PingModel keep their previous values. Errors in this block
                    // are swallowed, so the chart still redraws.
                    val stats = activity.pingResults.latencyStats()
                    if (stats != null) {
                        val (min, max, avg) = stats
                        val lossPercent = activity.pingResults.packetLossPercent()
                        // Two decimals, so 12.346 becomes "12.35 ms". The %% below prints a
                        // literal percent sign.
                        b.minText.text = String.format("%.2f ms", min)
                        b.avgText.text = String.format("%.2f ms", avg)
                        b.maxText.text = String.format("%.2f ms", max)
                        b.lossText.text = String.format("%.2f %%", lossPercent)
                        activity.pingModel = PingModel(domain = domain, min = min, average = avg, max = max, time = System.currentTimeMillis(), packageLoss = lossPercent)
                        
                        b.chartReport.axisLeft.apply {
                            // The left axis top follows the average: an average of 35 gives an
                            // axis maximum of 55.
                            axisMaximum = avg + 20f
                        }
                    }
                } catch (e: Exception) {}

                val dataSet = LineDataSet(activity.pingResults, "").apply {
                    color = "#4CD263".toColorInt()
                    setDrawFilled(true)
                    fillColor = Color.GREEN
                    setDrawCircles(false)
                    mode = LineDataSet.Mode.CUBIC_BEZIER
                    valueTextSize = 0f
                    calcMinMax()
                    setDrawValues(false)
                }

                // Points at 0 get no marker. The min marker also needs a nonzero max, so with a
                // max of 0 neither marker is drawn.
                val max = activity.pingResults.maxByOrNull { it.y }
                val min = activity.pingResults.minByOrNull { it.y }
                val maxSet = if (max != null && max.y != 0f) {
                    LineDataSet(listOf(max), "Max").apply {
                        color = "#4CD263".toColorInt()
                        setDrawCircles(true)
                        circleColors.clear()
                        circleColors.add("#FF7D00".toColorInt())
                        circleRadius = 5f
                        setDrawCircleHole(false)
                        calcMinMax()
                        setDrawValues(true)
                    }
                } else null
                val minSet = if (min != null && min.y != 0f && max != null && max.y != 0f) {
                    LineDataSet(listOf(min), "Min").apply {
                        color = "#4CD263".toColorInt()
                        setDrawCircles(true)
                        circleColors.clear()
                        circleColors.add("#FF7D00".toColorInt())
                        circleRadius = 5f
                        setDrawCircleHole(false)
                        calcMinMax()
                        setDrawValues(true)
                    }
                } else null
                activity.lineData = LineData(dataSet).apply {
                    maxSet?.let { addDataSet(it) }
                    minSet?.let { addDataSet(it) }
                }
                // A fresh MaxMinLabelRenderer is set on every step before the data is attached.
                // Both notify calls make the chart recompute before invalidate redraws it.
                b.chartReport.renderer = MaxMinLabelRenderer(b.chartReport, activity, b.chartReport.animator, b.chartReport.viewPortHandler)
                b.chartReport.data = activity.lineData
                activity.lineData.notifyDataChanged()
                b.chartReport.notifyDataSetChanged()
                b.chartReport.invalidate()

                // pingCount is only compared and reset here. While it is below pingNumber, the
                // next step is scheduled after pingDelay milliseconds.
                if (activity.pingCount < activity.pingPreferences.value.pingNumber) {
                    activity.handler.postDelayed(pollTask, activity.pingPreferences.value.pingDelay.toLong())
                } else {
                    CoroutineUtils.showToast(activity, activity.getString(R.string.ping_completed))
                    // Save the result on IO
                    activity.pingModel?.let { model ->
                        CoroutineUtils.launch(activity.pingRepository.value.viewModelScope, Dispatchers.IO) {
                            activity.pingRepository.value.saveLatency(model)
                        }
                    }
                    b.statusText.text = activity.getString(R.string.completed)
                    // Resetting the count and running flag and removing every pending callback and
                    // message from the handler stops any queued step. A ping that comes back late
                    // is then dropped by the running check.
                    activity.pingCount = 0
                    activity.running = false
                    activity.handler.removeCallbacksAndMessages(null)
                }
            }
        } catch (e: Exception) {
            // A failure while measuring or updating is printed and swallowed, and no further poll
            // is posted for that step.
            e.printStackTrace()
        }
    }
}
