// Stands in for MPAndroidChart's LineChartRenderer: draws each data set of a LineChart plainly (a
// line, its fill, its circles) and then the extras that a subclass adds.
package com.github.mikephil.charting.renderer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.utils.ViewPortHandler

open class LineChartRenderer(
    private val chart: LineChart,
    val animator: ChartAnimator,
    val viewPortHandler: ViewPortHandler,
) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 4f }

    /**
     * Every set is drawn as straight segments whatever its mode, with no value labels, circle
     * holes or animation phase, all of which the real renderer honors.
     */
    fun drawData(c: Canvas) {
        val bottom = viewPortHandler.contentRect.bottom
        chart.lineData?.dataSets?.forEach { set ->
            val points = set.entries.map { chart.getTransformer(set.axisDependency).getPixelForValues(it.x, it.y) }
            if (points.isEmpty()) return@forEach
            val line = Path().apply {
                moveTo(points[0].x.toFloat(), points[0].y.toFloat())
                points.drop(1).forEach { lineTo(it.x.toFloat(), it.y.toFloat()) }
            }
            if (set.filled && points.size > 1) {
                val fill = Path(line).apply {
                    lineTo(points.last().x.toFloat(), bottom)
                    lineTo(points[0].x.toFloat(), bottom)
                    close()
                }
                c.drawPath(fill, paint.apply { style = Paint.Style.FILL; color = set.fillColor; alpha = 80 })
            }
            c.drawPath(line, paint.apply { style = Paint.Style.STROKE; color = set.color })
            if (set.circlesShown) {
                paint.style = Paint.Style.FILL
                points.forEachIndexed { i, p ->
                    paint.color = set.circleColors[i % set.circleColors.size]
                    c.drawCircle(p.x.toFloat(), p.y.toFloat(), set.circleRadius, paint)
                }
            }
        }
    }

    open fun drawExtras(c: Canvas) {}
}
