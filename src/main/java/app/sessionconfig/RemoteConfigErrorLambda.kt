/*
 * Suspend lambda that logs a remote-config fetch error; invoke builds a fresh instance bound to
 * the message and runs it at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessionconfig

import android.util.Log

import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class RemoteConfigErrorLambda(arity: Int, continuation: Continuation<Any?>?) :
    SuspendLambda(arity, continuation),
    Function2<Any?, Any?, Any?> {
    override fun invoke(message: Any?, completion: Any?): Any? {
        return (create(message as String, completion as Continuation<*>) as RemoteConfigErrorLambda)
            .invokeSuspend(Result.success(Unit))
    }

    @JvmField
    var errorMessage: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun create(errorMessage: Any?, continuation: Continuation<*>): Continuation<Unit> {
        // Arity 2 counts the message and the continuation.
        val lambda = RemoteConfigErrorLambda(2, continuation as Continuation<Any?>)
        lambda.errorMessage = errorMessage
        return lambda as Continuation<Unit>
    }

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        // A failed result is rethrown before anything is logged.
        obj.getOrThrow()
        Log.e(
            "SessionConfigFetcher",
            "Error failing to fetch the remote configs: " + this.errorMessage as String
        )
        return Unit
    }
}
