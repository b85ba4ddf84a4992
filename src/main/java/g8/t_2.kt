package g8

import kotlinx.coroutines.channels.SendChannel

/** Compiled channel-flow internals (DeviceFlowCollector else branch): a producer [u_2] whose channel [t_2.f] takes values by `p` (send). */
interface u_2

class t_2(val f: Sender) : u_2 {
    class Sender(private val channel: SendChannel<Any?>) {
        suspend fun p(value: Any?) = channel.send(value)
    }
}
