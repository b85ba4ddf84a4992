/*
 * Runs NativeAdController against a real WifiInformationActivity, whose binding supplies the
 * shimmer and the ad container. A load's result only arrives once the main looper is idled. The
 * first test expects the shimmer to show during a load, then both views to be GONE after a
 * no-fill. The second test queues a fill with AdLoader.fillNext and expects a NativeAdView as the
 * container's first child.
 */
package nativead

import adconfig.ViewConstants
import android.os.Looper
import android.view.View
import com.example.wifi6.ui.wifi_info.WifiInformationActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NativeAdControllerTest {
    @Test
    fun screenShowsTheShimmerWhileItsAdLoadsAndHidesTheSlotOnNoFill() {
        val activity = Robolectric.buildActivity(WifiInformationActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Runs what the activity posted during setup, so both views start from their settled GONE
        // state.
        looper.idle()
        val shimmer = activity.binding.flShimmerNative.shimmerContainerNative
        val container = activity.binding.frAds
        assertEquals(View.GONE, shimmer.visibility)
        assertEquals(View.GONE, container.visibility)

        val slot = NativeAdController(activity).apply {
            registerAdContainer(container)
            registerLoadingView(shimmer)
        }
        // The shimmer is visible right after loadAd, before any result is delivered.
        slot.loadAd(ViewConstants.NATIVE_LAYOUT)
        assertEquals(View.VISIBLE, shimmer.visibility)
        // No fill was queued, so once the looper runs the load ends without an ad.
        looper.idle()
        assertEquals(View.GONE, shimmer.visibility)
        assertEquals(View.GONE, container.visibility)
    }

    @Test
    fun aFilledAdIsPutIntoTheContainer() {
        val activity = Robolectric.buildActivity(WifiInformationActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val container = activity.binding.frAds
        // Queued before loadAd so that this load is the one that receives the ad.
        AdLoader.fillNext(NativeAd())
        NativeAdController(activity).apply {
            registerAdContainer(container)
            registerLoadingView(activity.binding.flShimmerNative.shimmerContainerNative)
        }.loadAd(ViewConstants.NATIVE_LAYOUT)
        looper.idle()
        assertEquals(View.VISIBLE, container.visibility)
        assertTrue(container.getChildAt(0) is NativeAdView)
    }
}
