package R

import kotlinx.coroutines.flow.Flow

// Hands a typed flow on as the untyped flow that the sharing code takes.
fun FlowAdapter(flow: Flow<Any?>): Flow<Any?> = flow
