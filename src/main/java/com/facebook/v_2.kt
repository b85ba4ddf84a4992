package com.facebook

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Facebook SDK settings switched on by feature callbacks, and the SDK's background executor. */
object v_2 {
    @JvmField var l = false
    @JvmField var m = false
    @JvmField var n = false
    private val executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic fun d(): Executor = executor
}
