/*
 * Exercises the NativeAdPreloader singleton, whose stored ads are keyed by layout and ad unit id.
 * online() gives the active network the internet capability before preloading. The offline test
 * instead clears the active network info. The instance is shared across tests, so each test uses
 * its own unit ids to keep their results apart.
 */
package nativeads.preload

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class NativeAdPreloaderTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * The same object for every test, so state from one test can persist into the next.
     */
    private val preloader = NativeAdPreloader.getInstance()
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun online() {
        val manager = activity.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // Attaches the internet capability to the current active network, so the preloader sees
        // the device as online.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    @Test
    fun preloadKeepsWhatFillsAndCountsNoFillTowardItsLimit() {
        online()
        val ad = NativeAd()
        AdLoader.fillNext(ad)
        // Asks for 2 ads with only one fill queued. One load gets the ad, and the other is
        // expected to count as a no-fill toward the limit of 2.
        preloader.preload(activity, "unit-a", LAYOUT, 2)
        // Expected true before the looper runs, while the loads are still pending.
        assertTrue(preloader.isReady(LAYOUT, "unit-a"))
        looper.idle()

        val handedOut = preloader.getPreloadedAds(LAYOUT, "unit-a")
        assertEquals(1, handedOut.size)
        assertSame(ad, handedOut[0].nativeAd)
        // A second read still returns one ad, so reading does not remove ads from the store.
        assertEquals(1, preloader.getPreloadedAds(LAYOUT, "unit-a").size)
    }

    @Test
    fun highFloorNoFillFallsBackOnceToTheNormalUnitThenStops() {
        online()
        // No fill is queued, so the high-floor unit gets no fill, and so does the single fallback
        // to the normal unit.
        preloader.preloadHighFloor(activity, "unit-normal", "unit-hf", LAYOUT, 1)
        assertTrue(preloader.isReadyHighFloor(LAYOUT, "unit-normal", "unit-hf"))
        looper.idle()
        // Once both attempts have failed, nothing is pending or stored, so ready turns false.
        assertFalse(preloader.isReadyHighFloor(LAYOUT, "unit-normal", "unit-hf"))
        assertTrue(preloader.getPreloadedAdsHighFloor(LAYOUT, "unit-normal", "unit-hf").isEmpty())
    }

    @Test
    fun offlineNothingIsPreloaded() {
        // A null active network makes the device look offline.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        preloader.preload(activity, "unit-offline", LAYOUT, 1)
        assertFalse(preloader.isReady(LAYOUT, "unit-offline"))
    }

    private companion object {
        const val LAYOUT = 1
    }
}
