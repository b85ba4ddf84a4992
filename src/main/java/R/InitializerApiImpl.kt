/*
 * Runs a suspend transform on the current data while holding the mutex, saving the result through
 * store.writeData. It works only until initialization is marked complete.
 */
package R

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex

class InitializerApiImpl(
    val lock: Mutex,
    val initializationComplete: Ref.BooleanRef,
    val currentData: Ref.ObjectRef<Any?>,
    val store: FileDataStore
) {
    suspend fun updateData(transform: suspend (Any?) -> Any?): Any? {
        lock.lock()
        try {
            // Once the flag is set this throws IllegalStateException, and the finally block still
            // releases the lock.
            check(!initializationComplete.element) {
                "InitializerApi.updateData should not be called after initialization is complete."
            }
            val newData = transform(currentData.element)
            // Only write when the transform produced a different value.
            if (newData != currentData.element) {
                store.writeData(newData)
                // This is set only after writeData returns, so a throwing write leaves currentData
                // at its old value.
                currentData.element = newData
            }
            return currentData.element
        } finally {
            lock.unlock(null)
        }
    }
}
