package home

import adapters.CategoryAdapter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import bannerad.BannerAdController
import com.example.wifi6.ui.home.HomeActivity
import nativead.NativeAdController

/** Home's no-argument actions: lazy builders (0-2) and the exit and full-screen-intent dialog steps. */
class HomeAction(private val activity: HomeActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> BannerAdController(activity)
        1 -> CategoryAdapter(activity)
        2 -> NativeAdController(activity)
        // Stop on the exit dialog leaves the app.
        5 -> activity.finishAffinity()
        6 -> activity.exitDialogShown = false
        7 -> activity.intentLauncher.launch(
            Intent(Settings.ACTION_MANAGE_APP_USE_FULL_SCREEN_INTENT, Uri.fromParts("package", activity.packageName, null))
        )
        else -> activity.startReminders()
    }
}
