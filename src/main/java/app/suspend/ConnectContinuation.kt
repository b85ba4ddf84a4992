/*
 * Holds the suspended state of SuspendWorker.connect. On resumption it stores the result and
 * re-enters connect with itself as the continuation, and connect then uses label to choose the
 * step to continue from.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.suspend

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ConnectContinuation(val source: SuspendWorker, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var first: SuspendWorker? = null
    var second: SuspendWorker? = null
    var label: Int = 0
    var result : Result<Any?>? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Flags the call as a resumption for the state machine in connect
        label = label or Int.MIN_VALUE
        return source.connect(false, null, false, this)
    }
}
