package devices

import kotlinx.coroutines.channels.SendChannel

/** Channel-flow internals (DeviceFlowCollector else branch): a [ValueProducer] whose [ChannelValueProducer.sender] sends values to its channel. */
interface ValueProducer

class ChannelValueProducer(val sender: Sender) : ValueProducer {
    class Sender(private val channel: SendChannel<Any?>) {
        suspend fun send(value: Any?) = channel.send(value)
    }
}
