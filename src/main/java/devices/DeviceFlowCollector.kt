package devices

import com.example.wifi6.data.model.ConnectedDeviceModel

import kotlinx.coroutines.flow.FlowCollector

/**
 * The branch is chosen by node; target must be the type that branch casts it to.
 */
class DeviceFlowCollector(
    val target: Any?,
    val node: Int
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?): Unit {
        when (this.node) {
            0 -> {
                val device = value as ConnectedDeviceModel
                val accumulator = this.target as DeviceAccumulator
                accumulator.deviceList.add(device)
                // Every device is appended, then a copy of the whole list is posted, so
                // observers always receive the full list.
                val neighbors = accumulator.deviceList.toList()
                val listTx = accumulator.devicesLiveData
                listTx.postValue(neighbors)
                return
            }
            1 -> {
                val queue = value as HeldValue
                val theStats = this.target as LatestValueHolder
                theStats.latestValue.set(queue)
                return
            }
            else -> {
                // Null values are replaced by a surrogate before being sent to the channel
                var chunk = value
                if (chunk == null) {
                    chunk = NullSurrogate.NULL_VALUE
                }
                val checkIsClosed = this.target as ValueProducer
                (checkIsClosed as ChannelValueProducer).sender.send(chunk)
                return
            }
        }
    }
}
