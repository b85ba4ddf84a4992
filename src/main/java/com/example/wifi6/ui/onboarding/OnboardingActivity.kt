package com.example.wifi6.ui.onboarding

import adapters.OnboardingPagerAdapter
import ads.NativeAdController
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
import com.example.wifi6.ui.main.Main2Activity
import com.facebook.appevents.g_2
import databinding.AdContainerBinding
import databinding.OnboardingActivityBinding
import di.AppSettingsHolder
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import app.ui.BaseActivity
import utils.CoroutineUtils

class OnboardingActivity : BaseActivity<OnboardingActivityBinding>() {
    private val settingsHolder: AppSettingsHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppSettingsHolder>()
    }

    /**
     * Built directly rather than taken from Koin; its `all` flag decides whether the native ad
     * controller shows ads.
     */
    private val adsConfigHolder by lazy {
        app.preferences.models.AdsConfig()
    }
    private val pagerAdapter by lazy {
        OnboardingPagerAdapter(this)
    }
    private val nativeAdLoader by lazy {
        NativeAdController(
            activity = this,
            enableAd = adsConfigHolder.all
        )
    }

    // Binds every required child view; the id of the first missing one is reported.
    override fun inflateBinding(inflater: LayoutInflater): OnboardingActivityBinding {
        val view = inflater.inflate(2131558433, null, false)
        var id = 2131362049
        val btnNext = g_2.i0<AppCompatTextView>(2131362049, view)
        if (btnNext != null) {
            id = 2131362135
            // This view must be present, but it is not kept in the binding.
            if (g_2.i0<ConstraintLayout>(2131362135, view) != null) {
                id = 2131362168
                val imgNext = g_2.i0<ImageView>(2131362168, view)
                if (imgNext != null) {
                    id = 2131362234
                    val frAds = g_2.i0<FrameLayout>(2131362234, view)
                    if (frAds != null) {
                        id = 2131362310
                        val nativeView = g_2.i0<View>(2131362310, view)
                        if (nativeView != null) {
                            // The native-ad container is an included layout with its own binding,
                            // which the shimmer container is read from.
                            val layoutNative = AdContainerBinding.bind(nativeView)
                            id = 2131362390
                            val layoutBottom = g_2.i0<RelativeLayout>(2131362390, view)
                            if (layoutBottom != null) {
                                val rootLayout = view as ConstraintLayout
                                id = 2131362982
                                val tvTitle = g_2.i0<AppCompatTextView>(2131362982, view)
                                if (tvTitle != null) {
                                    id = 2131363052
                                    val viewPager = g_2.i0<ViewPager2>(2131363052, view)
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
        val settings = settingsHolder.settings
        // Each ad unit is requested only when its own flag and the global all-ads flag are both
        // true; the final argument is passed as 1.
        CoroutineUtils.loadNativeAd(
            this@OnboardingActivity,
            "ca-app-pub-0000000000000000/0000000001",
            "ca-app-pub-0000000000000000/0000000002",
            2131558712,
            settings.enableN007 && settings.isAllAdsEnabled,
            settings.enableN007Secondary && settings.isAllAdsEnabled,
            1
        )
        nativeAdLoader.setAdContainer(binding.frAds)
        nativeAdLoader.setShimmerContainer(binding.layoutNative.shimmerContainerNative)
        // The arrow is mirrored in right-to-left layouts so it still points toward the next page.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            binding.imgNext.scaleX = -1f
        } else {
            binding.imgNext.scaleX = 1f
        }

        with(binding) {

            // Past the last page, ViewPager2 keeps the last item rather than moving further.
            btnNext.setOnClickListener {
                binding.viewPager.currentItem = binding.viewPager.currentItem.plus(1)
            }

            viewPager.adapter = pagerAdapter
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            })
        }



        // Back never goes to an earlier page. On page index 2 it opens the main screen and
        // finishes onboarding; on any other page it advances one page.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (currentPage == 2) {
                    val intent = Intent(this@OnboardingActivity, Main2Activity::class.java)
                    startActivity(intent)
                    finish()
                } else {
                    binding.viewPager.currentItem = binding.viewPager.currentItem.plus(1)
                }
            }
        })
    }

    /**
     * This is a zero-based index read live from the pager, so it is valid only once the binding
     * exists.
     */
    val currentPage: Int get() = binding.viewPager.currentItem

}
