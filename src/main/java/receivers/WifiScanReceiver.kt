package receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager

/** Hands a finished Wi-Fi scan to onScanSuccess, or a scan whose results were not updated to onScanFailure. */
class WifiScanReceiver(private val onScanSuccess: () -> Unit, private val onScanFailure: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getBooleanExtra(WifiManager.EXTRA_RESULTS_UPDATED, false)) onScanSuccess() else onScanFailure()
    }
}
