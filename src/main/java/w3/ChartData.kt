package w3

// The chart's data classes under their compiled names.
typealias f_2 = com.github.mikephil.charting.data.LineData
typealias g_2 = com.github.mikephil.charting.data.LineDataSet
