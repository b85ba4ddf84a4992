package transport

enum class EventPriority { DEFAULT, VERY_LOW, HIGHEST }

/** One event to send: its payload, priority and product data. */
class TransportEvent(val payload: Any?, val priority: EventPriority, val productData: Any?)

/** Sends events. */
interface EventTransport
