/*
 * Posts the four SpeedTestRunnable steps, kinds 0 to 3, to the UI thread in order, calling
 * Delays.pause with 1500 ms between each post.
 */
package speedtest

import async.Delays
import com.example.wifi6.ui.speed_test.SpeedTestActivity

suspend fun runSpeedTestCoroutine(activity: SpeedTestActivity) {
    activity.runOnUiThread(SpeedTestRunnable(activity, 0))
    Delays.pause(1500L)
    activity.runOnUiThread(SpeedTestRunnable(activity, 1))
    Delays.pause(1500L)
    activity.runOnUiThread(SpeedTestRunnable(activity, 2))
    Delays.pause(1500L)
    activity.runOnUiThread(SpeedTestRunnable(activity, 3))
}
