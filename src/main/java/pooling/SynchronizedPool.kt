package pooling

import androidx.core.util.Pools

// Pool whose release and acquire calls are guarded by a lock.
class SynchronizedPool(size: Int) : Pools.SimplePool<Any>(size) {
    /**
     * A private lock keeps outside code from contending on this pool's monitor.
     */
    private val lock = Any()

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
