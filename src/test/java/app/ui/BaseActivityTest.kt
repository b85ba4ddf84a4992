/*
 * Stores "fr" through LocaleHelper, then opens SettingsActivity and expects that language in both
 * its settings and its resource configuration. It then dispatches system-bar insets of 40 at the
 * top and 60 at the bottom to the binding root, and expects exactly those values as the root's
 * padding.
 */
package app.ui

import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.example.wifi6.ui.settings.SettingsActivity
import locale.LocaleHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    @Test
    fun screenOpensInTheStoredLanguageWithItsRootPaddedBySystemBars() {
        // This is set before the activity is built, so the screen's context is created in French.
        LocaleHelper.setLocale(RuntimeEnvironment.getApplication(), "fr")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("fr", activity.settings.languageSelected)
        assertEquals("fr", activity.resources.configuration.locales[0].language)

        val root = activity.binding.root
        val bars = Insets.of(0, 40, 0, 60)
        ViewCompat.dispatchApplyWindowInsets(
            root,
            WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), bars).build(),
        )
        // Left and right stay 0 because the bar insets only had top and bottom values.
        assertEquals(listOf(0, 40, 0, 60), listOf(root.paddingLeft, root.paddingTop, root.paddingRight, root.paddingBottom))
    }
}
