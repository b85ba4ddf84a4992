/*
 * Runs under Robolectric against the remote-config and analytics helpers. The first test seeds a
 * preference store with non-default values, lets RemoteConfigCompleteListener handle a
 * fetch-and-activate result, and expects the default values to be written back and its
 * continuation lambda to run. The second test checks how an event name is cleaned before it is
 * logged.
 */
package app.remoteconfig

import android.content.Context
import app.splash.RemoteConfigCompleteListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun afterTheFetchTheDefaultsAreCopiedIntoThePreferences() {
        val prefs = AppPreferences(app.getSharedPreferences("rc_test", Context.MODE_PRIVATE)).apply {
            updateApp = "x"
            languageTickNext = "y"
            timeShowUpdateApp = 9
            deviceLanguagePosition = 9
        }
        var continued = false
        // The assertions follow without any wait, so they rely on the listener having run by the
        // time this line returns.
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener(RemoteConfigCompleteListener(1, prefs) { continued = true })

        assertEquals(listOf("off_pop_up_update", "tick"), listOf(prefs.updateApp, prefs.languageTickNext))
        assertEquals(listOf(3, 3), listOf(prefs.timeShowUpdateApp, prefs.deviceLanguagePosition))
        assertTrue(continued)
    }

    @Test
    fun eventNamesKeepOnlyLettersDigitsAndUnderscores() {
        AnalyticsEvents.logSimpleEvent("inter-home show_1!")
        // In "inter-home show_1!" the hyphen, the space and the "!" are dropped, while the
        // underscore and the digit stay.
        assertEquals("interhomeshow_1", FirebaseAnalytics.getInstance(app).events.last().first)
    }
}
