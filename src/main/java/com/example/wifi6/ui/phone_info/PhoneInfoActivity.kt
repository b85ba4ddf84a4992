/*
 * Shows the maker, model and Android version read from Build, and fills the screen's ad area. The
 * ad controller is created lazily on its first use in onSetup, gets its containers, and then
 * loads.
 */
package com.example.wifi6.ui.phone_info

import R.SwitchedLambda
import adconfig.ViewConstants
import android.os.Build
import android.view.LayoutInflater
import app.ui.BaseActivity
import databinding.PhoneInfoBinding
import nativead.NativeAdController

/** The phone's maker, model and Android version, with the screen's native ad (SwitchedLambda kind 10). */
class PhoneInfoActivity : BaseActivity<PhoneInfoBinding>() {
    /**
     * SYNCHRONIZED makes the factory run at most once, even if two threads read value at the same
     * time.
     */
    private val adLoader = lazy(LazyThreadSafetyMode.SYNCHRONIZED, SwitchedLambda(this, 10))

    override fun inflateBinding(inflater: LayoutInflater) = PhoneInfoBinding.inflate(inflater)

    override fun setupListeners() {
        binding.btnBack.setOnClickListener { finish() }
    }

    override fun setupViews() {
        binding.txtManufacturer.text = Build.MANUFACTURER
        binding.txtModel.text = Build.MODEL
        // RELEASE is the user-visible version string, for example "14", not the API level.
        binding.txtAndroidVersion.text = Build.VERSION.RELEASE
    }

    override fun onSetup() {
        (adLoader.value as NativeAdController).apply {
            setAdContainer(binding.frAds)
            setShimmerContainer(binding.includeNative.shimmerContainerNative)
            loadAd(ViewConstants.DEFAULT)
        }
    }
}
