package pager

import androidx.viewpager2.widget.ViewPager2

/** The accessibility actions of [viewPager]. */
class PagerAccessibility(@JvmField val viewPager: ViewPager2)
