// Stand-in for Firebase's shared executors: background (a), lightweight (b) and blocking (c), each
// made on first use.
package com.google.firebase.concurrent

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.function.Supplier

object ExecutorsRegistrar {
    private fun shared(make: () -> ScheduledExecutorService) = lazy(make).let { pool -> Supplier { pool.value } }

    @JvmField val a = shared { Executors.newScheduledThreadPool(4) }
    @JvmField val b = shared { Executors.newScheduledThreadPool(1) }
    @JvmField val c = shared { Executors.newScheduledThreadPool(2) }
}
