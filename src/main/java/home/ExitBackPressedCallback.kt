package home

import androidx.activity.OnBackPressedCallback
import com.example.wifi6.ui.home.HomeActivity

/** Home's back press (kind 1): the exit dialog, once at a time. */
class ExitBackPressedCallback(private val activity: HomeActivity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (!activity.exitDialogShown) {
            activity.exitDialogShown = true
            HomeActivity.showExitDialog(activity)
        }
    }
}
