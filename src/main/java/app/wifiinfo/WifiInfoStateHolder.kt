/*
 * Turns the monitor's Wi-Fi state stream into a state flow owned by the view model. The init block
 * adapts the source flow and picks buffer settings. It then launches a coroutine in viewModelScope
 * that feeds a state flow starting at null. Consumers read flow.state, and currentWifi narrows it
 * to WifiInfoModel values.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package app.wifiinfo

import R.FlowAdapter
import app.channels.BufferOverflow
import app.channels.ChannelDefaults
import app.coroutines.AbstractCoroutine
import app.coroutines.CoroutineContexts
import app.coroutines.CoroutineScope
import app.coroutines.CoroutineStart
import app.coroutines.DispatchedCoroutine
import app.coroutines.LazyCoroutine
import app.flow.ChannelUtils
import app.flow.Flow
import app.flow.FlowCollectorWrapper
import app.flow.FlowDefaults
import app.flow.FlowHolder
import app.flow.SubscriptionTimeout
import app.flowinternal.ChannelFlow
import app.tuples.FlowContextPair
import androidx.lifecycle.ViewModel
import app.wifi.WifiStateMonitor
import com.example.wifi6.data.model.WifiInfoModel
import kotlinx.coroutines.flow.filterIsInstance
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.viewModelScope

class WifiInfoStateHolder(wifiStateMonitor: WifiStateMonitor) : ViewModel() {

    // Wi-Fi states shared as a state flow, starting with null and kept alive 5 s after the last subscriber
    @JvmField
    val flow: FlowHolder

    // The connection as the screen shows it; null (nothing received yet) is not shown.
    val currentWifi get() = flow.state.filterIsInstance<WifiInfoModel>()

    init {
        val states: Flow = wifiStateMonitor.wifiStates
        val upstream: Flow = FlowAdapter(states)
        val scope: CoroutineScope = viewModelScope
        val started = SubscriptionTimeout(5000L, Long.MAX_VALUE)
        val defaultCapacity = ChannelDefaults.DEFAULT_CAPACITY
        // The buffer defaults to the default capacity minus one, floored at 0; e.g. a default of
        // 64 gives 63.
        var bufferCapacity = (if (1 >= defaultCapacity) 1 else defaultCapacity) - 1
        var config: FlowContextPair? = null
        // A channel flow hands over its own context, capacity and overflow policy
        if (upstream is ChannelFlow) {
            // If stripping the channel operators yields null, config stays null and the whole
            // adapted flow is shared with default settings.
            val source = upstream.dropChannelOperators()
            if (source != null) {
                val overflow = upstream.onBufferOverflow
                val capacity = upstream.capacity
                // Any capacity other than -3, -2 or 0 is used as is; otherwise the buffer drops to
                // 0 when overflow is not SUSPEND or capacity is 0, and keeps the default-derived
                // value in the remaining cases.
                if (capacity != -3 && capacity != -2 && capacity != 0) {
                    bufferCapacity = capacity
                } else if (overflow != BufferOverflow.SUSPEND || capacity == 0) {
                    bufferCapacity = 0
                }
                config = FlowContextPair(bufferCapacity, upstream.context, overflow, source)
            }
        }
        if (config == null) {
            config = FlowContextPair(bufferCapacity, EmptyCoroutineContext, BufferOverflow.SUSPEND, upstream)
        }
        val state = ChannelUtils.createStateFlow(null)
        val context = config.context
        val sharedUpstream = config.upstream
        // Any start policy other than EAGERLY starts the coroutine undispatched.
        val start = if (started == FlowDefaults.EAGERLY) {
            CoroutineStart.DEFAULT
        } else {
            CoroutineStart.UNDISPATCHED
        }
        // The wrapper ties together the start policy, the upstream and the target state flow, and
        // is the body the coroutine runs.
        val block = FlowCollectorWrapper(started, sharedUpstream, state, null, null)
        // The upstream's context is merged into viewModelScope's, so cancelling the scope stops
        // the sharing.
        val newContext = CoroutineContexts.newCoroutineContext(scope, context)
        val coroutine: AbstractCoroutine = if (start == CoroutineStart.LAZY) {
            LazyCoroutine(newContext, block)
        } else {
            DispatchedCoroutine(newContext, true)
        }
        coroutine.start(start, coroutine, block)
        // The holder wraps the same state flow the coroutine writes into, and is assigned only
        // after the coroutine has been started.
        flow = FlowHolder(state)
    }

}
