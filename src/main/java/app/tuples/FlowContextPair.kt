package app.tuples

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.CoroutineContext

// How a shared flow collects its upstream: buffer, context, overflow policy and the upstream itself.
class FlowContextPair(val capacity: Int, val context: CoroutineContext, val overflow: BufferOverflow, val upstream: Flow<Any?>)
