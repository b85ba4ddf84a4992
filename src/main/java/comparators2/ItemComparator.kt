/*
 * Sorts many kinds of objects with one Comparator, where node picks the rule: views, DiagonalStart
 * by startX, PrefetchTask by several keys, PageItemInfo by pagePosition, byte arrays by size,
 * Messages by when, Comparable values by their natural order, and strings from their fifth
 * character on. compare casts both arguments to the type its node expects, so each node must only
 * be used on collections of that type, or a ClassCastException is thrown. Nodes 0 and 5 share
 * compareViews, which checks node again, so the two give different view orders.
 */
package comparators2

import android.os.Message
import android.view.View

import androidx.core.view.ViewCompat

import androidx.recyclerview.widget.DiagonalStart
import androidx.recyclerview.widget.PrefetchTask
import androidx.viewpager.widget.PageItemInfo

class ItemComparator(
    val node: Int
): Comparator<Any> {
    fun compareViews(v1: View, v2: View): Int {
        // Node 0 orders by ViewCompat.getZ descending; any other node orders by top ascending.
        when (this.node) {
            0 -> {
                val h1 = ViewCompat.getZ(v1)
                val h2 = ViewCompat.getZ(v2)
                return if (h1 > h2) -1 else if (h1 < h2) 1 else 0
            }
            else -> return v1.top - v2.top
        }
    }

    override fun compare(a: Any?, b: Any?): Int {
        when (this.node) {
            0 -> return compareViews(a as View, b as View)
            1 -> {
                val i1 = (a as DiagonalStart).startX
                val i2 = (b as DiagonalStart).startX
                // Sorts by startX ascending: 10 against 30 gives -20, so the entry starting at 10
                // comes first.
                return i1 - i2
            }
            2 -> {
                val c1 = a as PrefetchTask
                val c2 = b as PrefetchTask
                val isDefault1 = (c1.view) == null
                val isDefault2 = (c2.view) == null

                // Entries whose view is null sort after those with a view.
                return if (isDefault1 != isDefault2) {
                    if (c1.view == null) 1 else -1
                } else {
                    // With equal immediate, order by viewVelocity descending, then by distanceToItem ascending.
                    if (c1.immediate == c2.immediate) {
                        // The reversed subtraction gives descending order: velocities 5 and 3 give
                        // 3 - 5 = -2, so the faster entry comes first.
                        val col = c2.viewVelocity - c1.viewVelocity
                        if (col != 0) {
                            col
                        } else {
                            val lin = c1.distanceToItem - c2.distanceToItem
                            if (lin != 0) {
                                lin
                            } else {
                                // When all keys are equal the result is 0, so a stable sort keeps
                                // the original order.
                                0
                            }
                        }
                    } else {
                        // Immediate entries sort before the others.
                        if (!c1.immediate) {
                            1
                        } else {
                            -1
                        }
                    }
                }
            }
            3 -> {
                val a1 = (a as PageItemInfo).pagePosition
                val a2 = (b as PageItemInfo).pagePosition
                return a1 - a2
            }
            4 -> {
                // Only the lengths count, so two different arrays of the same size compare as 0.
                val b1 = (a as ByteArray).size
                val b2 = (b as ByteArray).size
                return b1 - b2
            }
            // compareViews sees node 5 and takes its else branch, so this node sorts views by top
            // ascending, not by Z.
            5 -> return compareViews(a as View, b as View)
            6 -> {
                val a1 = (a as Message).getWhen()
                val a2 = (b as Message).getWhen()
                // getWhen returns a long, so its compareTo gives the sign directly, and earlier
                // times sort first.
                return if (a1 != a2) a1.compareTo(a2) else 0
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                return (a as Comparable<Any>).compareTo(b as Comparable<*>)
            }
            else -> {
                val str1 = a as String
                val str2 = b as String
                // Characters are compared from index 4 onward; shorter strings sort first on a tie
                val minLen = str1.length.coerceAtMost(str2.length)
                // The range is empty when minLen is 4 or less, so length alone decides: "ab"
                // against "abcd" gives -2 and so -1. The first four characters never count:
                // "aaaaZ" against "zzzzZ" returns 0.
                for (i in 4..< minLen) {
                    val c1 = str1[i]
                    val c2 = str2[i]
                    if (c1 != c2) {
                        val comparison = c1.compareTo(c2)
                        return if (comparison < 0) -1 else 1
                    }
                }
                val len = str1.length - str2.length
                return if (len == 0) 0 else if (len < 0) -1 else 1
            }
        }
    }
}
