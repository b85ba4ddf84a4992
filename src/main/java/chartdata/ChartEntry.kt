package chartdata

typealias ChartEntry = com.github.mikephil.charting.data.Entry
