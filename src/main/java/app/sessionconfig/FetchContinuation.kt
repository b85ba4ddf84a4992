/*
 * Holds the suspended state of SessionConfigFetcher.fetch: each resume stores the result, marks
 * state and calls fetch again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessionconfig

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

import state.StateHolder

internal class FetchContinuation(@JvmField val owner: SessionConfigFetcher, continuation: Continuation<Any?>?) :
    ContinuationImpl(continuation) {
    @JvmField
    var savedArg: Any? = null

    @JvmField
    var savedValue: StateHolder? = null
    @JvmField
    var result: Any? = null
    @JvmField
    var state: Int = 0

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        // The sign bit tells fetch that it is being resumed.
        this.state = this.state or Int.MIN_VALUE
        return owner.fetch(this)
    }
}
