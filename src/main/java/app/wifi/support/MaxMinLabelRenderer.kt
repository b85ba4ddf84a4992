/*
 * Line renderer for the ping test chart that draws text captions on top of the standard drawing.
 * Each point is mapped from value space to pixels through the transformer of its set's axis. The
 * caption is then centered on the point, 40 pixels lower.
 */
package app.wifi.support

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.github.mikephil.charting.animation.ChartAnimator
import com.example.wifi6.R
import com.example.wifi6.ui.ping_test.PingTestChartActivity
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.ViewPortHandler

class MaxMinLabelRenderer(
    val chart: LineChart,
    val context: PingTestChartActivity,
    animator: ChartAnimator,
    viewPortHandler: ViewPortHandler
) :
    LineChartRenderer(chart, animator, viewPortHandler) {

    // Draws the localized captions below every point of the sets labelled "Max" and "Min"
    override fun drawExtras(canvas: Canvas) {
        // The base extras are drawn first so that the captions paint over them.
        super.drawExtras(canvas)
        // Centered alignment puts the middle of the text on the point's x.
        val paint = Paint().apply {
            setColor(Color.BLACK)
            textSize = 30f
            textAlign = Paint.Align.CENTER
        }

        // The strings are looked up through the activity on every draw pass.
        val maxLabelText = context.getString(R.string.max)
        val minLabelText = context.getString(R.string.min)

        // Every data set must be a LineDataSet, or the cast throws; sets with other labels get no
        // captions.
        chart.lineData?.dataSets?.forEach { dataSet ->
            dataSet as LineDataSet
            val entries = dataSet.entries
            val numEntries = entries.count()

            for (i in 0 until numEntries) {
                val e = dataSet.getEntryForIndex(i)
                val pos = chart.getTransformer(dataSet.axisDependency)
                    .getPixelForValues(e.x, e.y)

                // Matching uses the exact set label text, so a set named differently, for example
                // "max", gets no caption.
                if (dataSet.label == "Max") {
                    canvas.drawText(maxLabelText, pos.x.toFloat(), (pos.y + 40f).toFloat(), paint)
                } else if (dataSet.label == "Min") {
                    canvas.drawText(minLabelText, pos.x.toFloat(), (pos.y + 40f).toFloat(), paint)
                }
            }
        }
    }

}
