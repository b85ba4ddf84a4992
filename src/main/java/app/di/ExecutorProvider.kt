/*
 * Turns one of four qualified Firebase executors into a coroutine dispatcher for the component
 * container. Each of the four shared instances in the companion fixes an index, and create reads
 * that index to choose which qualified Executor to fetch from the container. As a result, the one
 * class serves as the factory for all four dispatchers.
 */
package app.di

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.Executor

class ExecutorProvider(private val index: Int) : ComponentFactory<CoroutineDispatcher> {
    override fun create(c: ComponentContainer) = createExecutor(c)

    /**
     * Any index other than 0, 1 or 2 falls through to the UI-thread executor, so
     * ExecutorProvider(7) behaves like UI_EXECUTOR.
     */
    fun createExecutor(c: ComponentContainer): CoroutineDispatcher = when (index) {
        0 -> (c.get(Qualified(Background::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        1 -> (c.get(Qualified(Lightweight::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        2 -> (c.get(Qualified(Blocking::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
        else -> (c.get(Qualified(UiThread::class.java, Executor::class.java)) as Executor).asCoroutineDispatcher()
    }

    companion object {
        val BACKGROUND_EXECUTOR: ExecutorProvider = ExecutorProvider(0)
        val LIGHTWEIGHT_EXECUTOR: ExecutorProvider = ExecutorProvider(1)
        val BLOCKING_EXECUTOR: ExecutorProvider = ExecutorProvider(2)
        val UI_EXECUTOR: ExecutorProvider = ExecutorProvider(3)
    }
}
