/*
 * Runs InterstitialAdManager under Robolectric with a HomeActivity, and the process lifecycle is
 * set to RESUMED before each test. The show helper gives the manager a show count and a held ad,
 * calls forceShow with callbacks that record "dismiss" and "closed", then advances the main looper
 * a second. Each unit's impression count and the day start are read back from the preference
 * files. The tests cover odd and even counts, a unit already at 100, the enable flags, the
 * background state, and the high-floor fallback on load.
 */
package ads

import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import ads.listener.AdManager
import com.example.wifi6.ui.home.HomeActivity
import com.google.android.gms.ads.interstitial.InterstitialAd
import config.AdConfig
import model.AdPaidEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InterstitialAdManagerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val settings = AppPreferences(app.getSharedPreferences("ads_test", Context.MODE_PRIVATE))
    private val manager = InterstitialAdManager(settings)
    private val calls = mutableListOf<String>()
    /**
     * Re-fetched on each use, so it always shadows the current main looper.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * The last test sets CREATED here to put the process in the background.
     */
    private fun processIs(state: Lifecycle.State) {
        (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).currentState = state
    }

    @Before
    fun inTheForeground() = processIs(Lifecycle.State.RESUMED)

    /**
     * A count of 1 lets the ad show; 2 does not, as the first test checks.
     */
    private fun show(home: HomeActivity, count: Int = 1) {
        manager.showCount = count
        manager.adHolder = AdPaidEvent(4).apply { setInterstitialAd(InterstitialAd(UNIT)) }
        manager.forceShow(home, { calls += "dismiss" }, { calls += "closed" })
        // A second of looper time lets work that forceShow posts with a delay run before
        // asserting.
        looper.idleFor(Duration.ofSeconds(1))
    }

    /**
     * Impressions recorded for UNIT in the AdMob count file; 0 if never shown.
     */
    private fun shown(home: HomeActivity) = home.getSharedPreferences("setting_admod.pref", 0).getInt(UNIT, 0)

    @Test
    fun heldAdShowsOnOddCallsOnlyAndItsImpressionIsCounted() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        show(home)
        assertEquals(1, shown(home))
        // A shown ad reports only "closed"; the dismiss callback is not called.
        assertEquals(listOf("closed"), calls)
        // The first show of a fresh install starts the day the counts reset after.
        assertTrue(home.getSharedPreferences("setting_admod.pref", 0).contains("KEY_FIRST_TIME"))

        calls.clear()
        // Even count: nothing shows, the count stays 1, and "closed" fires before "dismiss".
        show(home, count = 2)
        assertEquals(1, shown(home))
        assertEquals(listOf("closed", "dismiss"), calls)
    }

    @Test
    fun aMaxShowOfAFreshInstallAlsoStartsItsDay() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val ads = AdManager.getInstance()
        val config = ads.config
        // Provider 1 sends the count to setting_applovin.pref, as checked below; finally restores
        // the shared config so later tests see the original.
        ads.config = AdConfig(app, mediationProvider = 1)
        try {
            show(home)
        } finally {
            ads.config = config
        }
        assertTrue(home.getSharedPreferences("setting_applovin.pref", 0).contains("KEY_FIRST_TIME"))
    }

    @Test
    fun aUnitShownAHundredTimesWaitsUntilItsDayIsOver() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.getSharedPreferences("setting.pref", 0).edit().putBoolean("IS_FIRST_OPEN", true).apply()
        val counts = home.getSharedPreferences("setting_admod.pref", 0)
        // A day that starts now with UNIT already at 100 impressions.
        counts.edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis()).putInt(UNIT, 100).apply()
        show(home)
        assertEquals(100, shown(home))
        // At 100 the ad does not show: the count is unchanged and only "dismiss" fires.
        assertEquals(listOf("dismiss"), calls)

        // Moving the day start back 86,400,000 ms ends that day, so the count resets and this show
        // makes it 1.
        counts.edit().putLong("KEY_FIRST_TIME", System.currentTimeMillis() - 86_400_000L).apply()
        show(home)
        assertEquals(1, shown(home))
    }

    @Test
    fun noShowWhenItsFlagOrAllAdsIsOffOrTheAppIsInTheBackground() {
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        // With enableI002 or enableAllAds off, each call skips the show and fires "closed" then
        // "dismiss".
        settings.enableI002 = false
        show(controller.get())
        settings.enableI002 = true
        settings.enableAllAds = false
        show(controller.get())
        assertEquals(listOf("closed", "dismiss", "closed", "dismiss"), calls)

        settings.enableAllAds = true
        // In the background the call shows nothing, so the count stays 0.
        processIs(Lifecycle.State.CREATED)
        show(controller.get())
        assertEquals(0, shown(controller.get()))
    }

    @Test
    fun highFloorNoFillFallsBackOnceToTheNormalUnitAndAFillIsKept() {
        // Drains earlier work so each runOneTask steps through load: after the first, loading is
        // true; after the second, it is false with nothing queued, so the fallback is tried once
        // only.
        looper.idle()
        manager.load(app)
        looper.runOneTask()
        assertTrue(manager.loading)
        looper.runOneTask()
        assertFalse(manager.loading)
        assertTrue(looper.isIdle)

        val ad = InterstitialAd(UNIT)
        // The next request fills with this ad, which must then be held in adHolder.
        InterstitialAd.fillNext(ad)
        manager.load(app)
        looper.idle()
        assertSame(ad, manager.adHolder?.adMobAd)
        assertFalse(manager.loading)
    }

    private companion object {
        const val UNIT = "ca-app-pub-0000000000000000/0000000002"
    }
}
