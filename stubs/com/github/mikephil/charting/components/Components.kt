// Stands in for MPAndroidChart's chart components (description, legend, axes): the settings that
// the app gives them; the axis range bounds what LineChart draws.
package com.github.mikephil.charting.components

open class ComponentBase {
    var isEnabled = true
}

class Description : ComponentBase()

class Legend : ComponentBase()

open class AxisBase : ComponentBase() {
    var gridColor = 0xFFCCCCCC.toInt()
    var labelCount = 6
    var granularity = 1f
    var isGranularityEnabled = false
    var axisLineShown = true
    var gridLinesShown = true
    var labelsShown = true
    var axisMinimum = Float.NaN
    var axisMaximum = Float.NaN

    fun setLabelCount(count: Int, force: Boolean) { labelCount = count }
    fun setDrawAxisLine(b: Boolean) { axisLineShown = b }
    fun setDrawGridLines(b: Boolean) { gridLinesShown = b }
    fun setDrawLabels(b: Boolean) { labelsShown = b }
}

class YAxis : AxisBase() {
    enum class AxisDependency { LEFT, RIGHT }
}

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE }

    var position = XAxisPosition.TOP
}
