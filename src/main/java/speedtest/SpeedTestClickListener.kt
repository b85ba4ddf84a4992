/*
 * Handles two buttons on the speed test screen, chosen by kind. Kind 0 closes the activity; any
 * other kind hides the three placeholder labels and toggles testRunning. Turning the test on shows
 * the connecting text and a ping reading, cancels any earlier speed job and launches
 * runSpeedTestCoroutine on a background dispatcher. Turning it off calls resetState.
 */
package speedtest

import android.view.View
import async.CoroutineRunner
import async.DispatcherProvider
import com.example.wifi6.R
import com.example.wifi6.ui.speed_test.SpeedTestActivity
import app.wifi.support.pingLatency
import utils.CoroutineUtils

class SpeedTestClickListener(
    private val activity: SpeedTestActivity,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                activity.finish()
            }
            else -> {
                val binding = activity.binding
                binding.lblSpeedDownloadNon.visibility = View.INVISIBLE
                binding.lblSpeedUploadNon.visibility = View.INVISIBLE
                binding.lblPingNon.visibility = View.INVISIBLE
                activity.testRunning = !activity.testRunning
                if (activity.testRunning) {
                    try {
                        binding.btnAction.text = activity.getString(R.string.connecting)
                        binding.lblPing.text = pingLatency()
                        // Cancelling the previous job first keeps two test sequences from updating
                        // the labels at the same time.
                        activity.speedJob?.cancel(null)
                        activity.speedJob = CoroutineUtils.launch(CoroutineRunner.create(DispatcherProvider.background)) {
                            runSpeedTestCoroutine(activity)
                        }
                    } catch (e: Exception) {
                        // Failures while starting the test are ignored.
                    }
                } else {
                    activity.resetState()
                }
            }
        }
    }
}
