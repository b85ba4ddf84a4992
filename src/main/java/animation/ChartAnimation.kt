package animation

typealias ChartAnimation = com.github.mikephil.charting.animation.ChartAnimator
