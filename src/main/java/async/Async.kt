/*
 * Thin wrappers over kotlinx.coroutines: a scope from a context, the IO dispatcher and a
 * suspending delay.
 */
package async

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

// Coroutine shorthands used by the speed test.
object CoroutineRunner {
    fun create(context: CoroutineContext) = CoroutineScope(context)
}

object DispatcherProvider {
    /**
     * A getter, so each read returns Dispatchers.IO itself.
     */
    val background get() = Dispatchers.IO
}

object Delays {
    suspend fun pause(millis: Long) = delay(millis)
}
