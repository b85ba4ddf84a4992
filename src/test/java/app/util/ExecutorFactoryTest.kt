/*
 * Checks that ExecutorFactory takes the executor bound to its qualifier from a ComponentContainer
 * and wraps it in an ExecutorDispatcher. The fake container answers get by qualifier class only,
 * returns null for any other qualifier, and gives an empty set from getAll.
 */
package app.util

import components.QualifiedKey
import dispatch.ExecutorDispatcher
import injection.ComponentContainer
import org.junit.Assert.assertSame
import org.junit.Test
import qualifiers.AnalyticsExecutor
import qualifiers.NetworkExecutor
import java.util.concurrent.Executor

class ExecutorFactoryTest {
    @Test
    fun wrapsTheExecutorOfItsQualifier() {
        val analytics = Executor { it.run() }
        val network = Executor { it.run() }
        val container = object : ComponentContainer {
            override fun get(key: QualifiedKey): Any? = when (key.qualifier) {
                AnalyticsExecutor::class.java -> analytics
                NetworkExecutor::class.java -> network
                else -> null
            }

            override fun getAll(key: QualifiedKey) = emptySet<Any?>()
        }
        // The dispatcher must hold the very same executor instance, which assertSame checks by
        // identity.
        assertSame(analytics, (ExecutorFactory.factoryAnalytics.create(container) as ExecutorDispatcher).executor)
        // The factory built with 7 must hand back the executor stored under NetworkExecutor.
        assertSame(network, ExecutorFactory(7).createExecutor(container).executor)
    }
}
