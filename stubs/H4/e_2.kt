// Stand-in for Play Core's in-app review service (com.google.android.play:review), under the name the
// code uses: a is its connection (it answers each request with a ReviewInfo on the main looper),
// b the package name, c the logger.
package H4

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.TaskCompletionSource
import java.util.concurrent.atomic.AtomicInteger

class e_2(context: Context) {
    @JvmField val a: ReviewConnection? = ReviewConnection(c)
    @JvmField val b: String = context.packageName

    companion object {
        @JvmField val c = I4.f_2("ReviewService")
    }
}

/** f lock, e pending requests, k open requests, b logger, a() the handler requests run on. */
class ReviewConnection(@JvmField val b: I4.f_2) {
    @JvmField val f = Any()
    @JvmField val e = HashSet<TaskCompletionSource<*>>()
    @JvmField val k = AtomicInteger()
    fun a() = Handler(Looper.getMainLooper())
}
