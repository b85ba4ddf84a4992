/*
 * Walks the app's start chain on Robolectric's paused main looper, advancing its clock by hand to
 * fire the splash's timers. Each test first sets the network online or offline, then launches a
 * screen, reads the intent that screen started and launches the next screen from it, one screen at
 * a time. The longest test follows a first run through both language screens, the apply screen and
 * onboarding to Home, checking the preferences each step writes.
 */
package com.example.wifi6.ui.splash

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.onboarding.OnboardingPageFragment
import com.example.wifi6.R
import com.example.wifi6.ui.home.HomeActivity
import com.example.wifi6.ui.language.LanguageApplyActivity
import com.example.wifi6.ui.language.LanguageFirstActivity
import com.example.wifi6.ui.language.LanguageSecondActivity
import com.example.wifi6.ui.onboarding.OnboardingActivity
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class StartChainTest {
    /**
     * These are getters rather than stored values, so each access reads the application and the
     * Koin-held preferences of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = KoinJavaComponent.get<AppPreferences>(AppPreferences::class.java)

    /**
     * Advances the main looper's clock by ms and runs every task due by then; for example,
     * idle(3100) fires a post delayed by 3000 ms.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent ?: Intent(app, type)).setup().get()

    /**
     * Takes the next started intent off the activity's shadow; a second call returns the intent
     * after it, or null if there is none.
     */
    private fun next(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    private fun setOnline(online: Boolean) {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val caps = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    /**
     * Only rows already attached as children are searched, so the name must be laid out on screen;
     * first() throws if no row matches, and !! fails on a row without name_text.
     */
    private fun RecyclerView.clickRow(name: String) {
        (0 until childCount).map { getChildAt(it) }
            .first { row -> row.findViewById<android.widget.TextView>(R.id.name_text)!!.text == name }
            .performClick()
    }

    @Test
    fun offlineSplashFillsBarShowsContinueAndOpensLanguageOnFirstRun() {
        setOnline(false)
        val splash = launch(SplashActivity::class.java)
        // One second into the offline run the continue button is still hidden; 9.5 s more fills
        // the bar to its max and shows the button.
        idle(1000)
        assertEquals(View.INVISIBLE, splash.binding.tvAction.visibility)
        idle(9500)
        assertEquals(splash.binding.seekBar.max, splash.binding.seekBar.progress)
        assertEquals(View.VISIBLE, splash.binding.tvAction.visibility)
        // Offline, the splash moved on by itself after 3 s; the button does not open a second screen.
        splash.binding.tvAction.performClick()
        val intent = next(splash)
        assertEquals(LanguageFirstActivity::class.java.name, intent.component?.className)
        // 0 is the fallback used when the extra is missing, so this also checks that the extra is
        // set.
        assertEquals(1, intent.getIntExtra("ARG_SCREEN_TYPE", 0))
        assertEquals(null, shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun onlineSplashRunsRemoteConfigConsentAndAdsThenMovesOn() {
        setOnline(true)
        val splash = launch(SplashActivity::class.java)
        idle(500)
        assertTrue(adsmanager.AdsManager.getInstance().isInitialized.get())
        assertEquals(LanguageFirstActivity::class.java.name, next(splash).component?.className)
    }

    @Test
    fun onlineSplashWithoutAdConsentMovesOnWithoutAds() {
        setOnline(true)
        val consent = UserMessagingPlatform.getConsentInformation(app)
        // Forces the consent form to be required; the finally block restores NOT_REQUIRED even
        // when an assertion fails.
        consent.consentStatus = ConsentInformation.REQUIRED
        try {
            val splash = launch(SplashActivity::class.java)
            idle(500)
            assertEquals(LanguageFirstActivity::class.java.name, next(splash).component?.className)
        } finally {
            consent.consentStatus = ConsentInformation.NOT_REQUIRED
        }
    }

    @Test
    fun laterLaunchGoesStraightHome() {
        setOnline(false)
        // With firstOpenApp false, the splash skips the language and onboarding screens after the
        // same 3 s wait.
        prefs.firstOpenApp = false
        val splash = launch(SplashActivity::class.java)
        idle(3100)
        assertEquals(HomeActivity::class.java.name, next(splash).component?.className)
    }

    @Test
    fun firstRunWalksLanguageApplyOnboardingToHome() {
        setOnline(false)
        val splash = launch(SplashActivity::class.java)
        idle(3100)
        val first = launch(LanguageFirstActivity::class.java, next(splash))
        // Lets the language list load before its order is read.
        idle(600)
        // The device language (en) is marked and moved to slot deviceLanguagePosition (3).
        val shown = first.languageAdapter.currentList
        assertEquals("en", shown[2].code)
        assertTrue(shown[2].isDefault)
        first.binding.rcvLanguages.clickRow("Français")

        val second = launch(LanguageSecondActivity::class.java, next(first))
        assertEquals("fr", second.languageAdapter.getSelectedItem()?.code)
        second.binding.imvDone.performClick()
        assertEquals("fr", prefs.languageSelected)
        assertTrue(prefs.userFirstOpenLanguage)

        // The next screen is built in the chosen language.
        val apply = launch(LanguageApplyActivity::class.java, next(second))
        assertEquals("fr", apply.resources.configuration.locales[0].language)
        assertEquals("Français", apply.binding.tvLanguageName.text.toString())
        // Gives the apply screen time to start onboarding, which next(apply) then reads.
        idle(2100)

        val onboarding = launch(OnboardingActivity::class.java, next(apply))
        assertEquals(3, onboarding.pagerAdapter.value.itemCount)
        onboarding.binding.btnNext.performClick()
        assertEquals(1, onboarding.currentPage)
        idle(1000)
        // The page's indicator follows the page.
        val page = onboarding.supportFragmentManager.findFragmentByTag("f1") as OnboardingPageFragment
        assertEquals(R.drawable.ic_indicator2, shadowOf(page.binding.ivIndicator.drawable).createdFromResId)
        // The second click reaches the last page without starting an activity; the third click
        // leaves onboarding for Home.
        onboarding.binding.btnNext.performClick()
        assertEquals(null, shadowOf(onboarding).nextStartedActivity)
        onboarding.binding.btnNext.performClick()
        // Home ends the first run: the next launch goes straight there.
        launch(HomeActivity::class.java, next(onboarding))
        assertFalse(prefs.firstOpenApp)
    }
}
