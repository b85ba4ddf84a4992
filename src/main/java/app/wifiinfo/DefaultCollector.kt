package app.wifiinfo

import kotlinx.coroutines.flow.FlowCollector

// Takes the values and keeps none: collecting with it only keeps the shared state subscribed.
object DefaultCollector : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {}
}
