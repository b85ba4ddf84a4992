/*
 * Provides dependency-injection factories that each look up an Executor under one qualifier and
 * wrap it in an ExecutorDispatcher. The index given at construction picks the qualifier: 0 is
 * visibility, 1 analytics, 2 background, and any other value network. The companion holds one
 * shared instance for each of the four indexes.
 */
package app.util

import components.InstanceFactory
import components.QualifiedKey
import dispatch.ExecutorDispatcher
import injection.ComponentContainer
import qualifiers.AnalyticsExecutor
import qualifiers.BackgroundExecutor
import qualifiers.NetworkExecutor
import qualifiers.VisibilityExecutor
import java.util.concurrent.Executor

// Each instance wraps the executor of one qualifier in a dispatcher.
class ExecutorFactory(val index: Int) : InstanceFactory {
    /**
     * Every branch calls createExecutor, and the real switch on index happens there.
     */
    override fun create(container: ComponentContainer): Any {
        return when (index) {
            0 -> createExecutor(container)
            1 -> createExecutor(container)
            2 -> createExecutor(container)
            else -> createExecutor(container)
        }
    }

    fun createExecutor(container: ComponentContainer): ExecutorDispatcher {
        return when (index) {
            // The key pairs a qualifier annotation with the Executor type, and the cast throws if
            // the container returns anything else.
            0 -> ExecutorDispatcher(container.get(QualifiedKey(VisibilityExecutor::class.java, Executor::class.java)) as Executor)

            1 -> ExecutorDispatcher(container.get(QualifiedKey(AnalyticsExecutor::class.java, Executor::class.java)) as Executor)

            2 -> ExecutorDispatcher(container.get(QualifiedKey(BackgroundExecutor::class.java, Executor::class.java)) as Executor)

            else -> ExecutorDispatcher(container.get(QualifiedKey(NetworkExecutor::class.java, Executor::class.java)) as Executor)
        }
    }

    companion object {
        @JvmField
        val factoryVisibility: ExecutorFactory = ExecutorFactory(0)

        @JvmField
        val factoryAnalytics: ExecutorFactory = ExecutorFactory(1)

        @JvmField
        val factoryBackground: ExecutorFactory = ExecutorFactory(2)

        @JvmField
        val factoryNetwork: ExecutorFactory = ExecutorFactory(3)
    }
}
