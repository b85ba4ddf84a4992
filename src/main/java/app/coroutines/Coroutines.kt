@file:OptIn(InternalCoroutinesApi::class, ExperimentalCoroutinesApi::class)

package app.coroutines

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.createCoroutine
import kotlin.coroutines.resume

// kotlinx.coroutines' launch internals under the app's names.
typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
typealias CoroutineStart = kotlinx.coroutines.CoroutineStart
typealias AbstractCoroutine = kotlinx.coroutines.AbstractCoroutine<Unit>

object CoroutineContexts {
    fun newCoroutineContext(scope: CoroutineScope, context: CoroutineContext) = scope.newCoroutineContext(context)
}

// A launched coroutine, child of the scope's job (kotlinx's StandaloneCoroutine).
open class DispatchedCoroutine(context: CoroutineContext, active: Boolean) : AbstractCoroutine(context, true, active)

// A launched coroutine that runs its block only once it is started (kotlinx's LazyStandaloneCoroutine).
class LazyCoroutine(context: CoroutineContext, private val block: suspend CoroutineScope.() -> Unit) :
    DispatchedCoroutine(context, false) {
    override fun onStart() = block.createCoroutine(this, this).resume(Unit)
}
