package transportruntime

import transport.EventTransport
import transport.TransportEvent

/** Queues events to send; nothing uploads them here, so each is kept and reported as scheduled. */
class DefaultTransport : EventTransport {
    val scheduled = mutableListOf<TransportEvent>()

    fun schedule(event: TransportEvent, callback: Any?) {
        scheduled += event
    }
}
