/*
 * Checks the ordering ItemComparator applies for each node number from 0 to 8, on the kind of
 * object each node compares: views, DiagonalStart, PrefetchTask, PageItemInfo, byte arrays,
 * Message and strings. Each assertion passes the items out of order and expects them sorted.
 */
package comparators2

import android.app.Application
import android.os.Message
import android.view.View
import androidx.recyclerview.widget.DiagonalStart
import androidx.recyclerview.widget.PrefetchTask
import androidx.viewpager.widget.PageItemInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

// A plain Application: these checks need Android classes, not the app.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemComparatorTest {
    private fun <T : Any> sort(node: Int, vararg items: T): List<T> = items.sortedWith(ItemComparator(node))

    @Test
    fun eachNodeOrdersItsKind() {
        val context = RuntimeEnvironment.getApplication()
        val low = View(context).apply { z = 1f; top = 30 }
        val high = View(context).apply { z = 5f; top = 10 }
        // high has both the larger z and the smaller top, so either key would put it first.
        assertEquals(listOf(high, low), sort(0, low, high))
        assertEquals(listOf(high, low), sort(5, low, high))
        assertEquals(listOf(1, 4), sort(1, DiagonalStart(4), DiagonalStart(1)).map { it.startX })

        val view = Any()
        val far = PrefetchTask(true, 1, 9, view)
        val near = PrefetchTask(true, 1, 2, view)
        val fast = PrefetchTask(true, 5, 9, view)
        val later = PrefetchTask(false, 9, 0, view)
        val noView = PrefetchTask(true, 9, 0, null)
        // In the expected order the task with a null last argument comes last and the one with a
        // false first argument comes just before it. Among the rest, a larger second argument
        // comes first and then a smaller third: fast (5) before near (1, 2) before far (1, 9).
        assertEquals(listOf(fast, near, far, later, noView), sort(2, noView, later, far, near, fast))

        assertEquals(listOf(0, 2), sort(3, PageItemInfo(2), PageItemInfo(0)).map { it.pagePosition })
        assertEquals(listOf(1, 3), sort(4, ByteArray(3), ByteArray(1)).map { it.size })
        val first = Message.obtain().apply { `when` = 5L }
        val second = Message.obtain().apply { `when` = 8L }
        assertEquals(listOf(first, second), sort(6, second, first))
        assertEquals(listOf("a", "b"), sort(7, "b", "a"))
        // The expected order follows the last character first (b, b, c, d), and ab comes before
        // zzzzb. Whole-string alphabetical order would instead put both of those after aaaac.
        assertEquals(listOf("ab", "zzzzb", "aaaac", "aaaacd"), sort(8, "aaaacd", "aaaac", "zzzzb", "ab"))
    }
}
