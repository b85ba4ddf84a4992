package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

// kotlinx.coroutines' sharing internals (stateIn) under the app's names.
typealias Flow = kotlinx.coroutines.flow.Flow<Any?>

fun SubscriptionTimeout(stopTimeoutMillis: Long, replayExpirationMillis: Long) =
    SharingStarted.WhileSubscribed(stopTimeoutMillis, replayExpirationMillis)

object FlowDefaults {
    val EAGERLY = SharingStarted.Eagerly
}

object ChannelUtils {
    fun createStateFlow(value: Any?) = MutableStateFlow(value)
}

// The read-only view of a shared state.
class FlowHolder(val state: StateFlow<Any?>)

// The sharing coroutine's body: collects the upstream into the state while the policy says START.
fun FlowCollectorWrapper(
    started: SharingStarted, upstream: Flow, state: MutableStateFlow<Any?>, initialValue: Any?, unused: Any?,
): suspend CoroutineScope.() -> Unit = {
    started.command(state.subscriptionCount).distinctUntilChanged().collectLatest {
        when (it) {
            SharingCommand.START -> upstream.collect(state)
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> state.value = initialValue
            SharingCommand.STOP -> {}
        }
    }
}
