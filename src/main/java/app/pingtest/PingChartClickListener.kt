/*
 * Routes clicks on the chart screen: action 0 calls togglePing on the activity, and any other
 * action value finishes it.
 */
package app.pingtest

import android.view.View
import com.example.wifi6.ui.ping_test.PingTestChartActivity

class PingChartClickListener(
        val activity: PingTestChartActivity,
        val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.togglePing()
            else -> activity.finish()
        }
    }

}
