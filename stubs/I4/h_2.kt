// Stand-in for Play Core's request runnables (com.google.android.play:review), under the name the
// code uses: kind 0 runs the request on the connection, kind 2 answers it with a ReviewInfo.
package I4

import com.google.android.gms.tasks.TaskCompletionSource

class h_2(val owner: Any?, val source: TaskCompletionSource<Any?>, val next: Any?, val kind: Int) : Runnable {
    override fun run() {
        if (kind == 0) (next as Runnable).run() else source.trySetResult(com.google.android.play.core.review.ReviewInfo())
    }
}
