package devices

import android.net.wifi.WifiManager

import app.wifi.support.SubnetPinger

import e8.D_2

import h8.i_2

class WifiScanSuspendLambda(
    val wifiManager: WifiManager,
    val devices: DeviceAccumulator
) {
    suspend fun D_2.invokeSuspend() {
        val manager = wifiManager
        val dispatcherChannelJob = SubnetPinger(manager, null)
        val subnetPinger = i_2(dispatcherChannelJob)
        val flowCollector = DeviceFlowCollector(devices, 0)
        // Each device the pinger emits is appended to devices through the node 0 collector.
        subnetPinger.b(flowCollector)
    }
}
