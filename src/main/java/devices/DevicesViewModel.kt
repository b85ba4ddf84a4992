package devices

import android.net.wifi.WifiManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.wifi6.data.model.ConnectedDeviceModel
import kotlinx.coroutines.coroutineScope

/** ComponentResolver names the view model DeviceRepository, the flow collector DeviceAccumulator. */
typealias DeviceRepository = DevicesViewModel
typealias DeviceAccumulator = DevicesViewModel

/** Holds the devices the subnet sweep has found so far. */
class DevicesViewModel : ViewModel() {
    val deviceList = mutableListOf<ConnectedDeviceModel>()
    val devicesLiveData = MutableLiveData<List<ConnectedDeviceModel>>()
    val devices: LiveData<List<ConnectedDeviceModel>> get() = devicesLiveData

    suspend fun scanDevices(wifiManager: WifiManager) = coroutineScope {
        with(WifiScanSuspendLambda(wifiManager, this@DevicesViewModel)) { invokeSuspend() }
    }
}
