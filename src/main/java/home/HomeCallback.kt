/*
 * Routes home's one-argument callbacks by kind. A tile's category becomes an intent; tools in
 * LOCATION_TOOLS without the fine-location grant park it in pendingTool and request the
 * permission, while the rest go through openTool. Kinds 0 and 1 act only on a true argument,
 * setting AppOpenManager.g().l to false.
 */
package home

import ads.InterstitialAdManager
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.ads.control.admob.AppOpenManager
import com.example.wifi6.data.model.CATEGORY
import com.example.wifi6.data.model.CategoryModel
import com.example.wifi6.ui.connected_devices.ConnectedDevicesActivity
import com.example.wifi6.ui.home.HomeActivity
import com.example.wifi6.ui.phone_info.PhoneInfoActivity
import com.example.wifi6.ui.ping_test.PingTestActivity
import com.example.wifi6.ui.scan.ScanQRActivity
import com.example.wifi6.ui.show_password.ShowPasswordActivity
import com.example.wifi6.ui.signal_strength.SignalStrengthActivity
import com.example.wifi6.ui.speed_test.SpeedTestActivity
import com.example.wifi6.ui.wifi_info.WifiInformationActivity
import com.example.wifi6.ui.wifi_location.WifiLocationActivity
import com.example.wifi6.ui.wifi_password_generate.WifiPasswordGenerateActivity
import wifi.ActionLambda

/** Home's one-argument callbacks: 0 and 1 the update check's "dialog shown", 2 a tool tile. */
class HomeCallback(private val activity: HomeActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            // No app-open ad may cover the update dialog.
            0, 1 -> if (p1 == true) AppOpenManager.g().l = false
            else -> {
                // Any kind besides 0 and 1 expects a CategoryModel; another argument type throws
                // ClassCastException.
                val category = (p1 as CategoryModel).category
                val intent = toolIntent(category)
                // Tools that scan or read the SSID need location; they open from the permission answer.
                if (category in LOCATION_TOOLS && ContextCompat.checkSelfPermission(
                        activity, Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    // Kept on the activity so the location answer can open it; a second tap before
                    // the answer replaces it.
                    activity.pendingTool = intent
                    activity.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                } else {
                    // Covers granted location and every tool outside LOCATION_TOOLS; SPEED_TEST,
                    // for example, always takes this branch.
                    openTool(activity, intent)
                }
            }
        }
    }

    /**
     * The when is an exhaustive expression over CATEGORY, so adding a category fails compilation
     * until it gets a branch here.
     */
    private fun toolIntent(category: CATEGORY): Intent {
        val screen = when (category) {
            CATEGORY.SHOW_PASSWORD -> ShowPasswordActivity::class.java
            CATEGORY.SPEED_TEST -> SpeedTestActivity::class.java
            CATEGORY.CONNECTED_DEVICES -> ConnectedDevicesActivity::class.java
            CATEGORY.PING_TEST -> PingTestActivity::class.java
            CATEGORY.PASSWORD_GENERATE -> WifiPasswordGenerateActivity::class.java
            CATEGORY.SCAN_QR -> ScanQRActivity::class.java
            // No screen of the app is named for the hotspot: Android's tethering settings serve it.
            CATEGORY.HOTSPOT -> return Intent().setClassName("com.android.settings", "com.android.settings.TetherSettings")
            CATEGORY.SIGNAL_STRENGTH -> SignalStrengthActivity::class.java
            CATEGORY.WIFI_LOCATION -> WifiLocationActivity::class.java
            CATEGORY.PHONE_INFO -> PhoneInfoActivity::class.java
            CATEGORY.WIFI_INFO -> WifiInformationActivity::class.java
        }
        return Intent(activity, screen)
    }

    companion object {
        /**
         * Membership is checked on each tap, so moving a tool into this set is enough to route it
         * through the permission request.
         */
        val LOCATION_TOOLS = setOf(CATEGORY.SIGNAL_STRENGTH, CATEGORY.WIFI_LOCATION, CATEGORY.WIFI_INFO)

        /** The interstitial step comes first; the tool starts when it closes or does not show. */
        fun openTool(activity: HomeActivity, intent: Intent) {
            (activity.interstitialAdManager.value as InterstitialAdManager)
                .forceShow(activity, ActionLambda(1, activity, intent)::perform) {}
        }
    }
}
