/*
 * Robolectric test that walks every row of the settings screen in one pass. The language row shows
 * English and opens the language picker with the settings flag set. Feedback and privacy open
 * their own screens, and share starts a chooser whose text ends with the package name. More apps
 * opens the store details URI, and rate shows the rate sheet. Once the stored rated flag is set,
 * the rate row hides after a pause and resume, and Back finishes the screen.
 */
package com.example.wifi6.ui.settings

import android.content.Intent
import android.os.Looper
import android.view.View
import com.example.wifi6.ui.feedback.FeedbackActivity
import com.example.wifi6.ui.language.LanguageSecondActivity
import com.example.wifi6.ui.policy.PrivacyPolicyActivity
import com.example.wifi6.ui.rate.RateBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun eachRowDoesItsJob() {
        val controller = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val settings = controller.get()
        val shadow = shadowOf(settings)
        val binding = settings.binding
        assertEquals("English", binding.tvLanguage.text.toString())

        binding.btnLanguage.performClick()
        val language = shadow.nextStartedActivity
        assertEquals(LanguageSecondActivity::class.java.name, language.component!!.className)
        // The extra is read with a default of false, so this passes only if the screen puts true
        // explicitly.
        assertTrue(language.getBooleanExtra("ARG_SCREEN_SETTING", false))
        binding.btnFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        binding.btnPolicy.performClick()
        assertEquals(PrivacyPolicyActivity::class.java.name, shadow.nextStartedActivity.component!!.className)
        binding.btnShare.performClick()
        // Share goes through a chooser, so the text intent is taken from its EXTRA_INTENT.
        val share = shadow.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(settings.packageName))
        binding.btnMoreApp.performClick()
        assertEquals("market://details?id=" + settings.packageName, shadow.nextStartedActivity.dataString)

        binding.btnRateApp.performClick()
        // The sheet is added by a fragment transaction, so the main looper is idled before it is
        // looked up by tag.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(settings.supportFragmentManager.findFragmentByTag(RateBottomSheet.TAG))
        // Once rated, the rate row hides when the screen shows again.
        GlobalContext.get().get<AppPreferences>().isFinishRate = true
        // Pause then resume runs onResume again, which is where the rated flag must be read for
        // the row to hide.
        controller.pause().resume()
        assertEquals(View.GONE, binding.btnRateApp.visibility)

        binding.btnBack.performClick()
        assertTrue(settings.isFinishing)
    }
}
