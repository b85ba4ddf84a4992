/*
 * One click listener shared by several controls on the scan result screen, with its behaviour
 * chosen by action. Actions 0 and 2 close the screen and action 1 opens connectivity settings. Any
 * other value copies the network password to the clipboard and shows a confirmation toast.
 */
package wifi.scan

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.view.View
import com.example.wifi6.R
import com.example.wifi6.ui.scan.ScanResultActivity
import utils.CoroutineUtils

class ScanResultClickListener(
    val activity: ScanResultActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                activity.finish()
            }

            1 -> {
                try {
                    // From API 29 the internet connectivity panel opens as an overlay over the
                    // app. Older versions open the full Wi‑Fi settings screen instead.
                    if (Build.VERSION.SDK_INT >= 29) {
                        activity.startActivity(Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY))
                    } else {
                        activity.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
                    }
                } catch (e: ActivityNotFoundException) {
                    // If no settings screen can be opened, the error is only logged and the user
                    // stays on this screen.
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            2 -> {
                activity.finish()
            }

            else -> {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE)
                        as ClipboardManager
                val wifiModel = activity.wifiModel
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        null,
                        if (wifiModel == null) "wifi" else wifiModel.password
                    )
                )
                CoroutineUtils.showToast(
                    activity,
                    activity.getString(R.string.text_copied)
                )
            }
        }
    }
}
