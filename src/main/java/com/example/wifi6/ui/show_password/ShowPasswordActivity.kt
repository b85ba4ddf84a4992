/*
 * A screen that shows saved Wi-Fi passwords. Each onStart launches viewModel.loadWifiList in the
 * view model's scope, and every value emitted by viewModel.wifi is handed to a fresh
 * ShowPasswordCallback built with 0. Clicks on list items go to another ShowPasswordCallback,
 * built with 1. The copy button uses whatever wifiModel currently holds. Ads run separately:
 * onSetup loads a native ad into frAds with a shimmer placeholder, and a rewarded ad is requested
 * on every resume.
 */
package com.example.wifi6.ui.show_password

import adapters.WifiPasswordAdapter
import adconfig.ViewConstants
import nativead.NativeAdController
import ads.NativeAdManager
import ads.RewardedAdManager
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.viewModelScope
import app.ui.BaseActivity
import com.example.wifi6.R
import com.example.wifi6.data.model.WifiModel
import com.example.wifi6.utils.WiFiUtils
import app.core.ComponentHub
import app.wifi.showpassword.ShowPasswordCallback
import utils.toastThis
import databinding.ActivityShowPasswordBinding
import events.BackPressedEvent
import events.EventDispatcher
import extensions.onClick as setOnSingleClickListener
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import app.wifi.showpassword.ShowPasswordViewModel

class ShowPasswordActivity : BaseActivity<ActivityShowPasswordBinding>() {

    internal var wifiModel: WifiModel? = null
    internal var hasLoaded = false
    internal val viewModel: ShowPasswordViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    internal val adapter by lazy {
        WifiPasswordAdapter(
            this,
        )
    }
    internal val resumeHandler: RewardedAdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val adLoader: NativeAdManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * This is lazy because it reads binding, so it may only be touched once the binding exists,
     * which onSetup does. A failure writes its message into tvStatus, while a shown ad hides
     * tvStatus.
     */
    private val adManager by lazy {
        val layout = binding.includeNative
        NativeAdController(showShimmer = layout.root, showFail = {
            layout.tvStatus.text = it
        }, onShowAds = {
            layout.tvStatus.visibility = View.GONE
            layout.tvStatus.text = it
        })
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityShowPasswordBinding {
        return ActivityShowPasswordBinding.inflate(inflater)
    }

    override fun setupViews() {

        viewModel.wifi.observe(this) {
            // A new callback object is created for each emitted value rather than reused.
            ShowPasswordCallback(this, 0).invoke(it)
        }

    }

    override fun onSetup() {

        adLoader.loadNativeAd(this)
        adManager.apply {
            attachContainer(binding.frAds)
            attachShimmer(binding.includeNative.shimmerContainerNative)
            loadAds(ViewConstants.DEFAULT)
        }

    }

    override fun setupListeners() {
        binding.rvPassword.adapter = adapter
        adapter.onItemClick = ShowPasswordCallback(this, 1)

        binding.btnBack.setOnSingleClickListener {
            onBackPressed()
        }

        binding.btnCopy.setOnClickListener {
            // While wifiModel is null a tap does nothing, and no toast appears.
            wifiModel?.let {
                WiFiUtils.copy(this@ShowPasswordActivity, it.ssid, it.password)
                toastThis(getString(R.string.password_copied))
            }
        }

    }

    /**
     * The event is dispatched after the default back handling, and only while
     * ComponentHub's shared instance is non-null.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (ComponentHub.getSharedInstance() != null)
            EventDispatcher.dispatch(BackPressedEvent())
    }

    override fun onResume() {
        super.onResume()

        resumeHandler.loadRewardedAd(this)

    }

    override fun onStart() {
        super.onStart()
        // The load runs in the view model's scope, not the activity's, and it repeats on every
        // onStart, for example each time the user comes back from another app.
        viewModel.viewModelScope.launch {
            viewModel.loadWifiList()
        }

    }

}
