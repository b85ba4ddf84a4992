package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

/**
 * Hears SCAN_RESULTS_AVAILABLE_ACTION. A broadcast without EXTRA_RESULTS_UPDATED (as sent before
 * API 23, and by the test host) counts as fresh results.
 */
class WifiScanReceiver(
    private val onScanSuccess: (Any?) -> Unit,
    private val onScanFailure: () -> Unit,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, true)) onScanSuccess(intent) else onScanFailure()
    }
}
