/*
 * Shows a native onboarding ad in an AdLayoutBinding fragment. setupViews points a lazily created
 * NativeAdController at the ad and shimmer containers, attaches an event router and starts
 * loading. A companion helper moves the host OnboardingActivity's pager forward.
 */
package ads.onboarding

import android.view.LayoutInflater
import android.view.View
import app.ui.BaseBindingFragment
import ads.listener.AdEventRouter
import com.ads.control.admob.AppOpenManager
import com.example.wifi6.ui.onboarding.OnboardingActivity
import databinding.AdLayoutBinding
import nativead.NativeAdController
import adconfig.ViewConstants

class OnboardingAdFragment : BaseBindingFragment<AdLayoutBinding>() {

    override fun inflateBinding(inflater: LayoutInflater): AdLayoutBinding =
        AdLayoutBinding.inflate(layoutInflater)

    companion object {
        const val DEFAULT_STEP = 0

        @JvmStatic
        fun advanceOnboardingStep(fragment: OnboardingAdFragment) = fragment.run {
            if (isAdded) {
                val activity = requireActivity() as? OnboardingActivity
                activity?.let {
                    // Check if the current page is within bounds
                    if (it.currentPage < it.binding.viewPager.adapter!!.itemCount - 1 && it.currentPage == 2) {
                        // Move to the next page
                        it.binding.viewPager.setCurrentItem(it.currentPage + 1)
                    }
                }
            }
        }
    }

    /**
     * Built on first access in setupViews. Because it can be null, every use is null-safe, and a
     * null controller means nothing is shown or loaded.
     */
    private val nativeAdHolder: NativeAdController? by lazy {
        AdHolder.nativeAdHolder(AppAdsIds.onboardingAd).createAdView()
    }

    override fun setupViews(view: View) {
        nativeAdHolder?.setAdContainer(binding.flNativeAd)
        nativeAdHolder?.setShimmerContainer(binding.nativeAd.shimmerContainerNative)
        nativeAdHolder?.setLayoutType(ViewConstants.ONBOARDING)
        nativeAdHolder?.let {
            // The router is registered before loadAd, so events raised by this load reach it.
            it.eventDispatcher.listeners.add(AdEventRouter(this, 4))
            it.loadAd(ViewConstants.ONBOARDING)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AppOpenManager.g().l = false
    }
}
