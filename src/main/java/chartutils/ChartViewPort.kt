package chartutils

typealias ChartViewPort = com.github.mikephil.charting.utils.ViewPortHandler
