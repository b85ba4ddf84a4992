/*
 * Tests two DataStore internals: the cancel handler on a pending update, and the initializer API's
 * updateData before and after initialization ends.
 */
package R

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class DataStoreInternalsTest {
    @Test
    fun cancelFailsAPendingUpdate() {
        // The handler, given a null cause, must still complete this ack with a
        // CancellationException.
        val ack = CompletableDeferred<Any?>()
        DataStoreCancelHandler.invoke(DataStoreUpdate(ack), null)
        assertTrue(ack.getCompletionExceptionOrNull() is CancellationException)
    }

    @Test
    fun initializerWritesChangedDataUnderTheLockUntilInitDone() = runBlocking {
        val store = FileDataStore({ File("unused") })
        val done = Ref.BooleanRef()
        // Current starts at 1, so the increment returns 2 and publishes 2 to the store's
        // downstream flow, releasing the lock afterwards.
        val current = Ref.ObjectRef<Any?>().apply { element = 1 }
        val lock = Mutex()
        val api = InitializerApiImpl(lock, done, current, store)

        assertEquals(2, api.updateData { (it as Int) + 1 })
        assertEquals(2, store.downstreamFlow.value)
        assertFalse(lock.isLocked)
        // Once done is set, updateData must throw IllegalStateException and still leave the lock
        // released.
        done.element = true
        assertThrows(IllegalStateException::class.java) { runBlocking { api.updateData { it } } }
        assertFalse(lock.isLocked)
    }
}
