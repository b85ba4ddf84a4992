package tasks

import androidx.lifecycle.lifecycleScope
import app.pingtest.PingChartLoader
import com.example.wifi6.ui.ping_test.PingTestChartActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** One poll of the ping chart: counts the ping, then measures it off the main thread; the loader reposts this. */
class ProbeDispatchers(private val activity: PingTestChartActivity, private val kind: Int) : Runnable {
    override fun run() {
        activity.pingCount++
        activity.lifecycleScope.launch(Dispatchers.IO) { PingChartLoader(activity, this@ProbeDispatchers).load() }
    }
}
