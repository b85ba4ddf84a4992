// Stands in for the Facebook SDK's internal helper (obfuscated com.facebook.internal.J_2) whose L
// hands a task to the SDK's background executor.
package com.facebook.internal

@Suppress("ClassName")
object J_2 {
    @JvmStatic
    fun L(task: Runnable) = Thread(task).start()
}
