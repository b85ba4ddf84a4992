/*
 * Runs rewarded ad loading under Robolectric: a high-floor no-fill falls back to the normal unit
 * once and then stops, and a MAX ad is not treated as loaded before it fills.
 */
package ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import ads.listener.AdEventListener
import ads.listener.AdManager
import com.google.firebase.analytics.FirebaseAnalytics
import config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import preferences.AppPreferences

@RunWith(RobolectricTestRunner::class)
class RewardedAdManagerTest {
    @Test
    fun highFloorNoFillFallsBackOnceToTheNormalUnitThenGivesUp() {
        val app = RuntimeEnvironment.getApplication()
        val manager = RewardedAdManager(AppPreferences(app.getSharedPreferences("ads_test", Context.MODE_PRIVATE)))
        manager.loadRewardedAd(Robolectric.buildActivity(Activity::class.java).setup().get())
        shadowOf(Looper.getMainLooper()).idle()

        // The last three analytics events show the load, the high-floor failure, then the normal
        // unit's failure, with no further attempt.
        val events = FirebaseAnalytics.getInstance(app).events.map { it.first }.takeLast(3)
        assertEquals(listOf("load_reward_ads", "reward_password_hf_load_fail", "reward_password_load_fail"), events)
        assertFalse(manager.loading)
    }

    @Test
    fun aMaxRewardedAdIsNotTakenAsLoadedBeforeItFills() {
        val app = RuntimeEnvironment.getApplication()
        val ads = AdManager.getInstance()
        val config = ads.config
        // Provider 1 takes the MAX path; finally puts the shared config back so other tests keep
        // it.
        ads.config = AdConfig(app, mediationProvider = 1)
        try {
            val holder = ads.loadRewarded(Robolectric.buildActivity(Activity::class.java).setup().get(), "max-reward", object : AdEventListener() {})
            shadowOf(Looper.getMainLooper()).idle()
            // Before a fill the MAX ad is not ready and the holder's state stays null.
            assertFalse(holder.maxAd!!.isReady)
            assertNull(holder.state)
        } finally {
            ads.config = config
        }
    }
}
