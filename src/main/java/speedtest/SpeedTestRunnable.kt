/*
 * Performs one UI step of the speed test, picked by kind. Kind 0 updates the speed label with
 * false, kinds 1 and 2 with true, and any other kind ends the run.
 */
package speedtest

import com.example.wifi6.R
import com.example.wifi6.ui.speed_test.SpeedTestActivity
import utils.CoroutineUtils

class SpeedTestRunnable(
    private val activity: SpeedTestActivity,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                SpeedTestActivity.updateSpeedLabel(activity, false)
            }
            1 -> {
                SpeedTestActivity.updateSpeedLabel(activity, true)
            }
            2 -> {
                SpeedTestActivity.updateSpeedLabel(activity, true)
            }
            else -> {
                // Clearing testRunning before resetState means the next click in
                // SpeedTestClickListener starts a new test instead of stopping one.
                activity.testRunning = false
                CoroutineUtils.showMessage(activity, activity.getString(R.string.internet_not_connected))
                activity.resetState()
            }
        }
    }
}
