// Stands in for MPAndroidChart's LineChart (served only on JitPack): a view that holds the LineData
// it is given and draws it plainly through its renderer, over the left axis range.
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.renderer.LineChartRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class LineChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    val description = Description()
    val legend = Legend()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val xAxis = XAxis()
    val animator = ChartAnimator()
    val viewPortHandler = ViewPortHandler()
    var renderer = LineChartRenderer(this, animator, viewPortHandler)
    var data: LineData? = null
    val lineData get() = data
    var isDragEnabled = false
    private val transformer = Transformer(this)
    private val offsets = FloatArray(4)

    /**
     * These three settings are ignored here; the real chart honors pinch zoom, the grid background
     * and scaling.
     */
    fun setPinchZoom(b: Boolean) {}
    fun setDrawGridBackground(b: Boolean) {}
    fun setScaleEnabled(b: Boolean) {}
    fun setExtraLeftOffset(dp: Float) { offsets[0] = dp }
    fun setExtraTopOffset(dp: Float) { offsets[1] = dp }
    fun setExtraRightOffset(dp: Float) { offsets[2] = dp }
    fun setExtraBottomOffset(dp: Float) { offsets[3] = dp }
    /**
     * Gives the same transformer for either axis, mapping y over the left axis range; the real
     * chart keeps one per axis.
     */
    fun getTransformer(which: YAxis.AxisDependency) = transformer
    fun notifyDataSetChanged() = data?.notifyDataChanged()

    fun xRange(): Pair<Float, Float> {
        val xs = data?.dataSets?.flatMap { set -> set.entries.map { it.x } }.orEmpty()
        return (xs.minOrNull() ?: 0f) to (xs.maxOrNull() ?: 1f)
    }

    fun yRange(): Pair<Float, Float> {
        val max = data?.dataSets?.maxOfOrNull { it.yMax } ?: 1f
        val low = if (axisLeft.axisMinimum.isNaN()) 0f else axisLeft.axisMinimum
        return low to (if (axisLeft.axisMaximum.isNaN()) max else axisLeft.axisMaximum)
    }

    /**
     * Draws only the data and the extras: no axes, grid, legend or description, which the real
     * chart draws.
     */
    override fun onDraw(canvas: Canvas) {
        val d = resources.displayMetrics.density
        viewPortHandler.contentRect.set(offsets[0] * d, offsets[1] * d, width - offsets[2] * d, height - offsets[3] * d)
        renderer.drawData(canvas)
        renderer.drawExtras(canvas)
    }
}
