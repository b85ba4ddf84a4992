@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.suspend

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds SuspendWorker's state for runStep across a suspension. Resuming re-enters runStep with
 * this object.
 */
internal class InvokeContinuation(val source: SuspendWorker, completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var owner: SuspendWorker? = null
    var label: Int = 0
    var result : Result<Any?>? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Stored so runStep can read the outcome of the call that suspended.
        this.result = result
        // Flags the call as a resumption for the state machine in runStep
        label = label or Int.MIN_VALUE
        return source.runStep(this)
    }
}
