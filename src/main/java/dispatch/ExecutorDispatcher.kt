/*
 * Makes a coroutine dispatcher from an Executor: each dispatched block goes to executor.execute,
 * whose threads then resume the coroutine.
 */
package dispatch

import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext

/** Runs coroutines on [executor]. */
class ExecutorDispatcher(val executor: Executor) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = executor.execute(block)
}
