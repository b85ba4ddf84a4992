package androidx.viewpager.widget

/** A page's item info; ItemComparator kind 3 orders by its position [pagePosition]. */
class PageItemInfo(@JvmField val pagePosition: Int)
