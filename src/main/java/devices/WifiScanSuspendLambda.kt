/*
 * Pings the subnet inside a flow and collects each emitted device into devices through
 * DeviceFlowCollector node 0. collect suspends until pingSubnet returns.
 */
package devices

import android.net.wifi.WifiManager

import app.wifi.support.SubnetPinger

import kotlinx.coroutines.CoroutineScope

import kotlinx.coroutines.flow.flow

import com.example.wifi6.data.model.ConnectedDeviceModel

class WifiScanSuspendLambda(
    val wifiManager: WifiManager,
    val devices: DeviceAccumulator
) {
    suspend fun CoroutineScope.invokeSuspend() {
        val manager = wifiManager
        val subnetPinger = flow<ConnectedDeviceModel?> { SubnetPinger(manager).pingSubnet(this) }
        val flowCollector = DeviceFlowCollector(devices, 0)
        subnetPinger.collect(flowCollector)
    }
}
