package app.wifiinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.example.wifi6.ui.wifi_info.WifiInformationActivity

/**
 * Collects the Wi-Fi state holder flow while the activity is at least STARTED.
 */
object WifiInfoLifecycleCollector {
    suspend fun collect(activity: WifiInformationActivity) {
        val lc = activity.lifecycle
        // A destroyed lifecycle would never reach STARTED again.
        if (lc.currentState == Lifecycle.State.DESTROYED) return

        // Collection is cancelled below STARTED and restarted on each return to it.
        lc.repeatOnLifecycle(Lifecycle.State.STARTED) {
            activity.wifiInfoLazy.value.flow.state.collect(DefaultCollector)
        }
    }
}
