/*
 * Handles a click on LanguageActivity according to position. Positions 0 and 1 open HomeActivity
 * and close the current screen. Any other value marks the language screen as seen, applies the
 * selected item's locale and calls openNextScreen.
 */
package app.language

import android.content.Intent
import android.view.View
import locale.LocaleHelper
import com.example.wifi6.ui.home.HomeActivity
import com.example.wifi6.ui.language.LanguageActivity

class LanguageClickListener(
    private val activity: LanguageActivity,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (position) {
            0, 1 -> {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
            }

            2 -> {
                // The flag is stored before the selection check, so it is saved even when nothing
                // is chosen and the screen stays open.
                activity.settings.userFirstOpenLanguage = true
                val selectedItem = activity.languageAdapter.getSelectedItem()
                if (selectedItem != null) {
                    LocaleHelper.setLocale(activity, selectedItem.code)
                    activity.openNextScreen()
                }
            }

            else -> {
                activity.settings.userFirstOpenLanguage = true
                val selectedItem = activity.languageAdapter.getSelectedItem()
                if (selectedItem != null) {
                    LocaleHelper.setLocale(activity, selectedItem.code)
                    activity.openNextScreen()
                }
            }
        }
    }
}
