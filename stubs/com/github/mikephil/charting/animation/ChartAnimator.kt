// Stands in for MPAndroidChart's ChartAnimator: this replacement draws without animation.
package com.github.mikephil.charting.animation

class ChartAnimator
