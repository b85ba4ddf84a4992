/*
 * Dispatches clicks on the ping test screen by action code. Codes 0 and 1 open the settings and
 * history screens, and 2 clears the host field. Code 3 validates the typed host before opening the
 * chart, codes 4 to 7 open the chart for preset hosts, and any other code finishes the activity.
 */
package app.pingtest

import android.content.Intent
import android.view.View
import com.example.wifi6.R
import com.example.wifi6.ui.ping_test.PingSettingsActivity
import com.example.wifi6.ui.ping_test.PingTestActivity
import com.example.wifi6.ui.ping_test.PingTestHistoryActivity

class PingTestClickListener(
    val activity: PingTestActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.startActivity(Intent(activity, PingSettingsActivity::class.java))
            }
            1 -> {
                activity.startActivity(Intent(activity, PingTestHistoryActivity::class.java))
            }
            2 -> activity.binding.apply {
                etUrl.setText("")
                imgClearText.visibility = View.INVISIBLE
            }
            3 -> {
                // Accept an IPv4 address, a host name or a full IPv6 address.
                val pingHost: String = activity.binding.etUrl.text.toString().trim()
                // The error shows only when the text fails all three patterns, and empty text
                // fails each of them. For example, "example.com" passes the host-name pattern,
                // while "localhost" is rejected because that pattern needs at least one dot.
                if ((pingHost.isEmpty() || !pingHost.matches("^((25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$".toRegex())) && (pingHost.isEmpty() || !pingHost.matches(
                        "^(?=.{1,255}$)([a-zA-Z0-9][-a-zA-Z0-9]{0,62})(\\.[a-zA-Z0-9][-a-zA-Z0-9]{0,62})+$".toRegex())) && (pingHost.isEmpty() || !pingHost.matches("^(?:[a-fA-F0-9]{1,4}:){7}[a-fA-F0-9]{1,4}$".toRegex()))
                ) {
                    activity.binding.tvInputError.text = activity.getString(
                        R.string.enter_correct_url)
                } else {
                    // Clears any earlier error message before the chart opens for the trimmed
                    // host.
                    activity.binding.tvInputError.text = ""
                    activity.openChart(pingHost)
                }
            }
            4 -> {
                // Preset hosts come from string resources and skip the validation used for typed
                // input.
                activity.openChart(activity.getString(R.string.google_host))
            }
            5 -> {
                activity.openChart(activity.getString(R.string.youtube_host))
            }
            6 -> {
                activity.openChart(activity.getString(R.string.instagram_host))
            }
            7 -> {
                activity.openChart(activity.getString(R.string.facebook_host))
            }
            else -> {
                activity.finish()
            }
        }
    }

}
