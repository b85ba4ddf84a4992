// Stand-in for Play Core's request bookkeeping (com.google.android.play:review), under the name the
// code uses: a finished request leaves the connection's pending set.
package E4

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource

class n_2(val connection: H4.ReviewConnection, val source: TaskCompletionSource<*>, val kind: Int) :
    OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        synchronized(connection.f) {
            connection.e.remove(source)
            connection.k.decrementAndGet()
        }
    }
}
