/*
 * Acts as a factory callback for the activity: mode 0 reads both ad flags from settings and
 * returns the result of CoroutineUtils.loadAds, and any other mode returns a new WifiListAdapter.
 */
package ui.wifi_list.callbacks

import adapters.WifiListAdapter
import com.example.wifi6.ui.wifi_list.WifiListActivity
import utils.CoroutineUtils

/** [mode] 0 creates the ads, any other value creates the list adapter. */
class WifiListProvider(
    private val activity: WifiListActivity,
    private val mode: Int,
) : () -> Any? {

    override fun invoke(): Any? = when (mode) {
        0 -> {
            // The flags are read on each invoke, so a settings change applies to the next call.
            val firstAdEnabled = activity.settings.isFirstAdEnabled()
            val secondAdEnabled = activity.settings.isSecondAdEnabled()
            CoroutineUtils.loadAds(
                activity,
                "ca-app-pub-0000000000000000/0000000000",
                firstAdEnabled,
                2131558710,
                "ca-app-pub-0000000000000000/1111111111",
                secondAdEnabled,
                activity,
                null,
                160,
            )
        }
        else -> WifiListAdapter(activity, false)
    }
}
