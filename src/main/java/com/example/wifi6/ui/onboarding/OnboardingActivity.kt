/*
 * Runs an onboarding flow made of a ViewPager2 of pages plus a native ad area, where both the next
 * button and the back button step forward until HomeActivity opens. setupListeners starts a native
 * ad load gated by settings flags and gives the ad and shimmer containers to the ad controller. It
 * also mirrors the next arrow for right-to-left layouts, attaches the adapter and reruns a
 * visibility updater on every page change. The adapter and ad controller both come from
 * OnboardingProvider, with selector 0 or 1 and a cast, and are created only on first value access.
 */
package com.example.wifi6.ui.onboarding

import adapters.OnboardingPagerAdapter
import nativead.NativeAdController
import app.onboarding.OnboardingFragmentsFactory
import app.onboarding.OnboardingProvider
import app.onboarding.OnboardingVisibilityUpdater
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.example.wifi6.ui.home.HomeActivity
import androidx.viewbinding.ViewBindings
import databinding.AdContainerBinding
import databinding.OnboardingActivityBinding
import kotlin.LazyThreadSafetyMode
import app.ui.BaseActivity
import utils.CoroutineUtils

class OnboardingActivity : BaseActivity<OnboardingActivityBinding>() {
    /**
     * The onboarding pages; OnboardingProvider inserts the ad page into this list.
     */
    val adsConfigHolder by lazy {
        OnboardingFragmentsFactory()
    }
    /**
     * Held as a Lazy object rather than a delegate, so callers read .value. The cast throws
     * ClassCastException if the provider returns some other type.
     */
    val pagerAdapter = lazy {
        OnboardingProvider(this, 0)() as OnboardingPagerAdapter
    }
    /**
     * Same pattern with selector 1; setupListeners touches .value first, which creates the
     * controller.
     */
    val nativeAdLoader = lazy {
        OnboardingProvider(this, 1)() as NativeAdController
    }

    // Binds every required child view; the id of the first missing one is reported.
    override fun inflateBinding(inflater: LayoutInflater): OnboardingActivityBinding {
        val view = inflater.inflate(2131558433, null, false)
        var id = 2131362049
        val btnNext = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362049)
        if (btnNext != null) {
            id = 2131362135
            // Required to exist but not stored in the binding.
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362135) != null) {
                id = 2131362168
                val imgNext = ViewBindings.findChildViewById<ImageView>(view, 2131362168)
                if (imgNext != null) {
                    id = 2131362234
                    val frAds = ViewBindings.findChildViewById<FrameLayout>(view, 2131362234)
                    if (frAds != null) {
                        id = 2131362310
                        val nativeView = ViewBindings.findChildViewById<View>(view, 2131362310)
                        if (nativeView != null) {
                            // The included ad layout gets its own binding, which exposes the
                            // shimmer container used in setupListeners.
                            val layoutNative = AdContainerBinding.bind(nativeView)
                            id = 2131362390
                            val layoutBottom = ViewBindings.findChildViewById<RelativeLayout>(view, 2131362390)
                            if (layoutBottom != null) {
                                val rootLayout = view as ConstraintLayout
                                id = 2131362982
                                val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362982)
                                if (tvTitle != null) {
                                    id = 2131363052
                                    val viewPager = ViewBindings.findChildViewById<ViewPager2>(view, 2131363052)
                                    if (viewPager != null) {
                                        return OnboardingActivityBinding(
                                            rootLayout, btnNext, imgNext, frAds, layoutNative, layoutBottom,
                                            tvTitle, viewPager
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {}
    override fun setupListeners() {
        // Each ad unit loads only when its own flag and isAllAdsEnabled are both true. For
        // example, enableN007 true with isAllAdsEnabled false passes false.
        CoroutineUtils.loadNativeAd(
            this@OnboardingActivity,
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            2131558712,
            settings.enableN007 && settings.isAllAdsEnabled,
            settings.enableN007Secondary && settings.isAllAdsEnabled,
            1
        )
        nativeAdLoader.value.setAdContainer(binding.frAds)
        nativeAdLoader.value.setShimmerContainer(binding.layoutNative.shimmerContainerNative)
        // Flipping scaleX to -1 mirrors the arrow horizontally, so in right-to-left layouts it
        // points the way the pager advances.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.imgNext.scaleX = -1f
        } else {
            binding.imgNext.scaleX = 1f
        }

        with(binding) {

            // On the last page, next opens the main screen.
            btnNext.setOnClickListener {
                // With 3 pages, isLastPage is true at index 2: taps on pages 0 and 1 advance one
                // page, and a tap on page 2 opens home.
                if (isLastPage) openHome() else binding.viewPager.currentItem = binding.viewPager.currentItem.plus(1)
            }

            viewPager.adapter = pagerAdapter.value
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // A new updater is built for each selection and given the activity, so it reads
                // the current page at that moment.
                override fun onPageSelected(position: Int) = OnboardingVisibilityUpdater(this@OnboardingActivity).update()
            })
        }



        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back never returns to an earlier page: at index 2 it opens home, and on any
                // other page it advances one page.
                if (currentPage == 2) {
                    openHome()
                } else {
                    binding.viewPager.currentItem = binding.viewPager.currentItem.plus(1)
                }
            }
        })
    }

    /**
     * Read live from the pager, so swipes and programmatic page changes are both reflected.
     */
    val currentPage: Int get() = binding.viewPager.currentItem

    /**
     * Depends on the adapter's itemCount, so reading it also creates the adapter if that has not
     * happened yet.
     */
    private val isLastPage get() = currentPage == pagerAdapter.value.itemCount - 1

    /**
     * Finishing after the start takes onboarding off the back stack, so Back from home does not
     * return here.
     */
    private fun openHome() {
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }

}
