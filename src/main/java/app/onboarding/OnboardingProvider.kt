/*
 * Acts as a factory tied to one onboarding activity, reading that activity's settings. These
 * settings decide whether an ad page joins the pager's page list and which of the two native ad
 * slots are enabled.
 */
package app.onboarding

import ads.onboarding.OnboardingAdFragment
import app.remoteconfig.FeatureFlags
import com.example.wifi6.R
import com.example.wifi6.ui.onboarding.OnboardingActivity
import utils.CoroutineUtils
import viewstate.ViewState
import adapters.OnboardingPagerAdapter

// Kind 0 builds the onboarding pager adapter, any other kind the native ad controller.
class OnboardingProvider(
   private val activity: OnboardingActivity,
   private val kind: Int
) : () -> Any?{

   override fun invoke(): Any? {
      when (kind) {
         0 -> {
            val adFragment = OnboardingAdFragment()
            // The ad page is inserted as the third page
            if (activity.settings.isN004Enabled) {
               // The ad page is added to the activity's own adsConfigHolder list in place, so the
               // adapter built next sees it at position 2. Each kind-0 call creates and inserts
               // one more ad fragment.
               activity.adsConfigHolder.add(2, adFragment)
            }

            return OnboardingPagerAdapter(
               activity,
               activity.adsConfigHolder
            )
         }
         else -> {
            // Each slot also needs isAllAdsEnabled. For example, enableN003 true with
            // isAllAdsEnabled false disables the primary slot.
            val primaryEnabled = activity.settings.enableN003 && activity.settings.isAllAdsEnabled
            val secondaryEnabled = activity.settings.enableN010 && activity.settings.isAllAdsEnabled
            // When the flag is off, null is passed for the native layout.
            val nativeLayoutId = if (FeatureFlags.loadIdAdsNativeButtomBottomAdapted) R.layout.layout_ad_medium else null

            val nativeAdController = CoroutineUtils.createNativeAdController(
               activity, "ca-app-pub-0000000000000000/0000000001",
               primaryEnabled,
               R.layout.high_ecpm_default_banner_top,
               "ca-app-pub-0000000000000000/0000000002",
               secondaryEnabled,
               activity,
               nativeLayoutId
            )
            // The controller is returned in the INVISIBLE view state.
            nativeAdController.viewState = ViewState.INVISIBLE
            return nativeAdController
         }
      }
   }
}
