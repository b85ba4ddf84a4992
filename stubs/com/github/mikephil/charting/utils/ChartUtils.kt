// Stands in for MPAndroidChart's utils (ViewPortHandler, Transformer, MPPointD, Utils): the drawing
// area and the value-to-pixel mapping of a LineChart.
package com.github.mikephil.charting.utils

import android.content.res.Resources
import android.graphics.RectF
import com.github.mikephil.charting.charts.LineChart

class ViewPortHandler {
    val contentRect = RectF()
}

class MPPointD(val x: Double, val y: Double)

class Transformer(private val chart: LineChart) {
    // Maps a value onto the content area: x over the entries' range, y over the left axis range.
    fun getPixelForValues(x: Float, y: Float): MPPointD {
        val r = chart.viewPortHandler.contentRect
        val (xMin, xMax) = chart.xRange()
        val (yMin, yMax) = chart.yRange()
        val px = r.left + (x - xMin) / (xMax - xMin).coerceAtLeast(1e-6f) * r.width()
        val py = r.bottom - (y - yMin) / (yMax - yMin).coerceAtLeast(1e-6f) * r.height()
        return MPPointD(px.toDouble(), py.toDouble())
    }
}

object Utils {
    fun convertDpToPixel(dp: Float) = dp * Resources.getSystem().displayMetrics.density
}
