package com.facebook

import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** Facebook SDK settings switched on by feature callbacks, and the SDK's background executor. */
object SdkSettings {
    @JvmField var l = false
    @JvmField var m = false
    @JvmField var n = false
    private val pool by lazy { Executors.newCachedThreadPool() }

    @JvmStatic fun executor(): Executor = pool
}
