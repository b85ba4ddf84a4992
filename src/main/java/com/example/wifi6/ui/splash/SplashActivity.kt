/*
 * Shows a splash screen whose progress bar advances one step every 100 ms, while remote config,
 * consent and splash ads run in a separate coroutine. When the bar job ends, the continue button
 * appears and leads to navigateNext. navigateNext opens the language screen on first launch or the
 * home screen otherwise, then closes the splash. onResume preloads an interstitial through the
 * mediation provider set in AdManager's config. dispatchedJob links the bar to the button and is
 * cancelled in onDestroy.
 */
package com.example.wifi6.ui.splash

import ads.NativeAdManager
import ads.listener.AdManager
import ads.listener.SwitchingAdListener
import ads.listener.SwitchingContentListener
import app.ui.BaseActivity
import app.core.ComponentHub
import databinding.SplashBinding
import max.MaxAdsProvider
import app.suspend.MediationManager
import ads.InterstitialAdManager
import app.splash.SplashLambda
import app.splash.networkCheckCoroutine
import banner.BannerAdLoader
import splashads.SplashAdCallback
import com.example.wifi6.ui.home.HomeActivity
import com.example.wifi6.ui.language.LanguageFirstActivity
import com.example.wifi6.utils.widget.TextThumbSeekBar
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class SplashActivity : BaseActivity<SplashBinding>() {

    /**
     * Held as a Lazy object rather than a delegate, so readers use bannerAdLoader.value; the cast
     * to BannerAdLoader happens on first access.
     */
    val bannerAdLoader = lazy { SplashLambda(this, 1)() as BannerAdLoader }
    val interstitialAdLoader by lazy { SplashAdCallback(this) }

    /**
     * Koin's inject returns Lazy values, which are stored here directly and resolved on first
     * .value.
     */
    val nativeAdManagerLazy2 = inject<NativeAdManager>()
    val interstitialAdManagerLazy = inject<InterstitialAdManager>()

    var isActive = true

    var dispatchedJob: Job? = null


    // Nạp Layout chính
    override fun inflateBinding(inflater: LayoutInflater): SplashBinding {
        // Inflated without a parent; this view becomes the binding root.
        val view = inflater.inflate(2131558446, null, false)
        // Ánh xạ các view của layout, báo lỗi nếu thiếu view bắt buộc
        var id = 2131362234
        run {
            val frAds = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131362290
            // Checked for presence only; this view is not passed to SplashBinding.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            val root = view as ConstraintLayout
            id = 2131362813
            val seekBar = ViewBindings.findChildViewById<TextThumbSeekBar>(view, id) ?: return@run
            id = 2131362966
            val tvAction = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362982
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@run
            return SplashBinding(root, frAds, seekBar, tvAction)
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // Các thiết lập View cơ bản
    override fun setupViews() {
    }

    override fun setupListeners() {
        // Incremented on every run of setupListeners, and the all-ads flag is cleared each time.
        settings.countLoginApp += 1
        settings.enableAllAds = false

        // Chạy thanh tiến trình trong lúc chờ
        dispatchedJob = GlobalScope.launch(Dispatchers.Main) {
            // Example: with progress 0 and max 100 the loop takes about 10 seconds; a bar already
            // at max ends the job at once.
            while (binding.seekBar.progress < binding.seekBar.max) {
                delay(100)
                binding.seekBar.progress = binding.seekBar.progress + 1
            }
        }

        // INVISIBLE hides the button but keeps its layout space.
        binding.tvAction.visibility = View.INVISIBLE

        // Hiện nút tiếp tục khi thanh tiến trình chạy xong
        lifecycleScope.launch {
            // join returns once the bar job completes or is cancelled, and only then is the button
            // shown and made clickable.
            dispatchedJob?.join()
            binding.tvAction.visibility = View.VISIBLE
            binding.tvAction.setOnClickListener { navigateNext() }
        }

        // Remote config, consent and the splash ads run alongside the bar and move on by themselves.
        lifecycleScope.launch { networkCheckCoroutine(this@SplashActivity) }

    }


    fun applyRemoteUpdateConfig(activity: SplashActivity) {
        // Copies the update fields from settings onto the config object returned for the given
        // activity; shouldForceRestart is always set to false.
        val remoteAppId = settings.updateApp
        val remoteAppTimes = settings.timeShowUpdateApp
        ComponentHub.getInAppUpdateConfig(activity).apply {
            this.remoteVersionCode = remoteAppId
            this.currentDialogTimes = remoteAppTimes
            this.shouldForceRestart = false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        dispatchedJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        // The outer check gates all loading, and the inner flag chooses between the two listener
        // codes.
        if (settings.enableA001 && settings.isN013Enabled) {
            if (settings.enableI001 && settings.isN013Enabled) {
                interstitialAdLoader.let {
                    // Provider 0 loads through MediationManager after a 1000 ms delay on the main
                    // looper, provider 1 loads through MaxAdsProvider at once, and any other value
                    // loads nothing. This runs on every resume.
                    AdManager.getInstance().config.mediationProvider.let { i ->
                        if (i == 0) {
                            val mediationManager = MediationManager.getInstance()
                            val listener = SwitchingAdListener(it, 4)
                            Handler(mainLooper).postDelayed({ mediationManager.loadAd(this, listener) }, 1000)
                        } else if (i == 1) {
                            MaxAdsProvider.getInstance()
                                .loadAd(this, SwitchingContentListener(it, 5))
                        }
                    }
                }
            } else {
                interstitialAdLoader.let {
                    AdManager.getInstance().config.mediationProvider.let { i ->
                        if (i == 0) {
                            val mediationManager = MediationManager.getInstance()
                            val listener = SwitchingAdListener(it, 3)
                            Handler(mainLooper).postDelayed({ mediationManager.loadAd(this, listener) }, 1000)
                        } else if (i == 1) {
                            MaxAdsProvider.getInstance()
                                .loadAd(this, SwitchingContentListener(it, 4))
                        }
                    }
                }
            }
        }

    }


    /*
     * Điều hướng qua màn hình tiếp theo (chọn ngôn ngữ hoặc màn hình chính)
    */
    fun navigateNext() {
        // The continue button and the automatic ad flow may both get here; only the first moves on.
        if (isFinishing) return
        // First launch goes to the language screen with screen type 1, the settings flag off and
        // "en" as the selected code; later launches go straight to the home screen.
        val next = if (settings.firstOpenApp) {
            Intent(this, LanguageFirstActivity::class.java).apply {
                putExtra("ARG_SCREEN_TYPE", 1)
                putExtra("ARG_SCREEN_SETTING", false)
                putExtra("CODE_SELECTED", "en")
            }
        } else {
            Intent(this, HomeActivity::class.java)
        }
        startActivity(next)
        // finish removes the splash, so pressing back from the next screen does not return here.
        finish()
    }

}
