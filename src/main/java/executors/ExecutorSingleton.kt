/*
 * Single enum instance that posts each task to a main-looper Handler, so tasks run later, in
 * posting order, on the main thread.
 */
package executors

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs tasks on the main thread. */
enum class ExecutorSingleton : Executor {
    INSTANCE;

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
