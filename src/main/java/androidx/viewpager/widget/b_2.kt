package androidx.viewpager.widget

/** A page's item info; ItemComparator kind 3 orders by its position [b]. */
class b_2(@JvmField val b: Int)
