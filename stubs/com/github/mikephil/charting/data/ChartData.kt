// Stands in for MPAndroidChart's data classes (Entry, LineDataSet, LineData), which are served only
// on JitPack: they hold the values and the look of each line that LineChart draws.
package com.github.mikephil.charting.data

import com.github.mikephil.charting.components.YAxis

open class Entry(var x: Float = 0f, var y: Float = 0f)

class LineDataSet(val entries: List<Entry>, val label: String) {
    enum class Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    var color = 0xFF000000.toInt()
    var fillColor = 0
    var mode = Mode.LINEAR
    var valueTextSize = 0f
    var circleRadius = 4f
    val circleColors = mutableListOf(0xFF000000.toInt())
    var axisDependency = YAxis.AxisDependency.LEFT
    var filled = false
    var circlesShown = true
    var valuesShown = true
    var circleHole = true
    var yMin = 0f
    var yMax = 0f

    fun setDrawFilled(b: Boolean) { filled = b }
    fun setDrawCircles(b: Boolean) { circlesShown = b }
    fun setDrawValues(b: Boolean) { valuesShown = b }
    fun setDrawCircleHole(b: Boolean) { circleHole = b }
    fun getEntryForIndex(i: Int) = entries[i]

    fun calcMinMax() {
        yMin = entries.minOfOrNull { it.y } ?: 0f
        yMax = entries.maxOfOrNull { it.y } ?: 0f
    }
}

class LineData(vararg sets: LineDataSet) {
    val dataSets = sets.toMutableList()

    fun addDataSet(set: LineDataSet) { dataSets.add(set) }

    fun notifyDataChanged() = dataSets.forEach { it.calcMinMax() }
}
