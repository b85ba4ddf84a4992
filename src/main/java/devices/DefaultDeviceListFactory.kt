/*
 * Each invoke builds a new DeviceAdapter around an ItemDiffCallback of kind 1.
 */
package devices

import adapters.DeviceAdapter
import adapters.ItemDiffCallback as DeviceDiffCallback

object DefaultDeviceListFactory: Function0<DeviceAdapter> {

    override fun invoke(): DeviceAdapter {
        val newAdapter = DeviceAdapter(DeviceDiffCallback(1))

        return newAdapter
    }
}
