package renderer

typealias LineRenderer = com.github.mikephil.charting.renderer.LineChartRenderer
