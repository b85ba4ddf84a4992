package D3

// The chart's unit helper under its compiled name.
typealias g_2 = com.github.mikephil.charting.utils.Utils
