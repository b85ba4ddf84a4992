package devices

import com.example.wifi6.data.model.ConnectedDeviceModel

import d6.F_2
import d6.p_2

import g8.t_2
import g8.u_2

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
                val queue = value as p_2
                val theStats = this.target as F_2
                theStats.c.set(queue)
                return
            }
            else -> {
                // Null values are replaced by a surrogate before being sent to the channel
                var chunk = value
                if (chunk == null) {
                    chunk = i8.c_2.b
                }
                val checkIsClosed = this.target as u_2
                (checkIsClosed as t_2).f.p(chunk)
                return
            }
        }
    }
}
