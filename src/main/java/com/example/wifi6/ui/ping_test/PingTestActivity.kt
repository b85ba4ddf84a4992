/*
 * The ping test screen: the user enters a domain, sees a RecyclerView of past results and gets a
 * native ad. onStart launches PingTestRepository.loadPingList on Dispatchers.IO in the
 * repository's viewModelScope. The pingList observer that setupViews registers passes each emitted
 * list to DispatchLambda with kind 17. setupListeners wires nine views to PingTestClickListener
 * with codes 0 to 8, adds a PingInputWatcher on the URL field and attaches the lazily built
 * PingResultList adapter. openChart starts PingTestChartActivity and passes the domain under the
 * "domain" extra, which that activity reads back.
 */
package com.example.wifi6.ui.ping_test

import adapters.PingResultList
import adconfig.NativeAdLayout
import ads.NativeAdManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseActivity
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import databinding.AdContainerBinding
import databinding.PingTestBinding
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nativead.NativeAdController
import app.pingtest.PingInputWatcher
import app.pingtest.PingTestClickListener
import app.pingtest.ModelFactory
import app.pingtest.PingTestRepository
import app.ui.ComponentResolver
import R.DispatchLambda

class PingTestActivity : BaseActivity<PingTestBinding>() {


    /**
     * Resolved on first access (index 17 is PingTestRepository), because it needs the activity's
     * scope.
     */
    private val pingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 17)() as PingTestRepository }
    /**
     * Default lazy, so the adapter is built from ModelFactory on the first .value read in
     * setupListeners, and that one instance is kept. The cast throws if the factory returns
     * another type.
     */
    val pingAdapter = lazy { ModelFactory.resultListFactory() as PingResultList }


    // Hides the keyboard when the user taps outside the focused input field
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Screen-space tap coordinates are compared with the field's on-screen rectangle.
                // Any tap outside it clears focus and hides the keyboard, and the event is still
                // passed to super.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        return super.dispatchTouchEvent(ev)

    }

    override fun inflateBinding(layoutInflater: LayoutInflater): PingTestBinding {
        // The layout is inflated without a parent, so its root ConstraintLayout becomes the
        // binding root.
        val view = layoutInflater.inflate(2131558437, null, false)
        // missingId is set to each id before its lookup, so the exception names the first missing
        // view.
        var missingId = 2131362026
        val firstOption = ViewBindings.findChildViewById<LinearLayout>(view, 2131362026)
        if (firstOption != null) {
            missingId = 2131362027
            val secondOption = ViewBindings.findChildViewById<LinearLayout>(view, 2131362027)
            if (secondOption != null) {
                missingId = 2131362028
                val btnBack = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362028)
                if (btnBack != null) {
                    missingId = 2131362040
                    val thirdOption = ViewBindings.findChildViewById<LinearLayout>(view, 2131362040)
                    if (thirdOption != null) {
                        missingId = 2131362042
                        val fourthOption = ViewBindings.findChildViewById<LinearLayout>(view, 2131362042)
                        if (fourthOption != null) {
                            missingId = 2131362022
                            val actionButton = ViewBindings.findChildViewById<TextView>(view, 2131362022)
                            if (actionButton != null) {
                                missingId = 2131362023
                                val secondaryButton = ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362023)
                                if (secondaryButton != null) {
                                    missingId = 2131362060
                                    val iconButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362060)
                                    if (iconButton != null) {
                                        missingId = 2131362185
                                        val domainInput = ViewBindings.findChildViewById<AppCompatEditText>(view, 2131362185)
                                        if (domainInput != null) {
                                            missingId = 2131362234
                                            val frAds = ViewBindings.findChildViewById<FrameLayout>(view, 2131362234)
                                            if (frAds != null) {
                                                missingId = 2131362287
                                                val inputIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362287)
                                                if (inputIcon != null) {
                                                    missingId = 2131362310
                                                    val adView = ViewBindings.findChildViewById<View>(view, 2131362310)
                                                    if (adView != null) {
                                                        // The ad child view gets its own AdContainerBinding,
                                                        // which is how onSetup reaches
                                                        // shimmerContainerNative through
                                                        // binding.adContainer.
                                                        val adContainer = AdContainerBinding.bind(adView)
                                                        missingId = 2131362356
                                                        val inputContainer =
                                                            ViewBindings.findChildViewById<RelativeLayout>(view, 2131362356)
                                                        if (inputContainer != null) {
                                                            val root = view as ConstraintLayout
                                                            missingId = 2131362786
                                                            val resultList = ViewBindings.findChildViewById<RecyclerView>(view, 2131362786)
                                                            if (resultList != null) {
                                                                missingId = 2131362930
                                                                // Required to exist but not kept in the binding.
                                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, 2131362930) != null) {
                                                                    missingId = 2131363010
                                                                    val bottomText = ViewBindings.findChildViewById<TextView>(view, 2131363010)
                                                                    if (bottomText != null) {
                                                                        // Arguments must follow PingTestBinding's
                                                                        // constructor order. Four of them are LinearLayouts,
                                                                        // so swapping two would still compile but wire the
                                                                        // wrong views.
                                                                        return PingTestBinding(
                                                                            root, firstOption, secondOption, btnBack,
                                                                            thirdOption, fourthOption, actionButton,
                                                                            secondaryButton, iconButton, domainInput,
                                                                            frAds, inputIcon, adContainer,
                                                                            inputContainer, resultList, bottomText
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup. It reports the resource name of the id recorded last.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {

        // The observer is tied to this activity's lifecycle. Kind 17 copies each emitted list into
        // the adapter, so the adapter never holds the observed list instance itself.
        pingViewModel.pingList.observe(this) {
            DispatchLambda(this, 17).invoke(it)
        }
    }

    /**
     * Resolved once, on first access in onSetup, and cast to NativeAdManager.
     */
    private val adManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ComponentResolver(this, 18)() as NativeAdManager }
    /**
     * Kept as a Lazy and read through .value, so one NativeAdController serves all three calls in
     * onSetup.
     */
    private val nativeAdLoader = lazy {
        NativeAdController(this)
    }

    override fun onSetup() {
        adManager.loadNativeAd(this)
        // The ad container and the shimmer container are handed to the controller before load is
        // called with the PING_TEST layout.
        nativeAdLoader.value.setAdContainer(binding.frAds)
        nativeAdLoader.value.setShimmerContainer(binding.adContainer.shimmerContainerNative)
        nativeAdLoader.value.load(NativeAdLayout.PING_TEST)
    }


    override fun setupListeners() {
        // One listener class serves nine views. Its integer code, 0 to 8, selects the behaviour
        // for each view.
        binding.iconButton.setOnClickListener(PingTestClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(PingTestClickListener(this, 1))
        binding.imgClearText.setOnClickListener(PingTestClickListener(this, 2))

        // PingInputWatcher receives every text change in the URL field.
        binding.etUrl.addTextChangedListener(PingInputWatcher(this))

        binding.actionButton.setOnClickListener(PingTestClickListener(this, 3))
        binding.fourthOption.setOnClickListener(PingTestClickListener(this, 4))
        binding.thirdOption.setOnClickListener(PingTestClickListener(this, 5))
        binding.secondOption.setOnClickListener(PingTestClickListener(this, 6))
        binding.firstOption.setOnClickListener(PingTestClickListener(this, 7))
        binding.btnBack.setOnClickListener(PingTestClickListener(this, 8))

        // The layout manager is set before the adapter. This pingAdapter.value read is the first
        // one, so it creates the adapter.
        binding.rvHistory.run {
            layoutManager = LinearLayoutManager(this@PingTestActivity)
            adapter = pingAdapter.value
        }
    }

    /**
     * The "domain" key must match the key PingTestChartActivity reads. If the two differ, the
     * chart activity falls back to an empty domain.
     */
    fun openChart(domain: String) {
        startActivity(
            Intent(
                this, PingTestChartActivity::class.java
            ).putExtra("domain", domain)
        )
    }


    override fun onStart() {
        super.onStart()

        // Runs on every onStart, so returning to the screen reloads the list. The coroutine lives
        // in the repository's viewModelScope, not the activity's lifecycle, and its result reaches
        // the UI through the pingList observer.
        val viewModel = pingViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.loadPingList() }
    }

    companion object {
        @JvmField
        val horizontal: Int = 0
    }
}
