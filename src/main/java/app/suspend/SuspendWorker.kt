package app.suspend

import kotlin.coroutines.Continuation

/** A suspending worker whose steps resume through ConnectContinuation and InvokeContinuation. */
interface SuspendWorker {
    fun connect(force: Boolean, payload: Any?, retry: Boolean, continuation: Continuation<Any?>): Any?

    fun runStep(continuation: Continuation<Any?>): Any?
}
