/*
 * Runs a Wi-Fi speed screen that reads the current link speed from WifiManager and shows it as
 * text labels and a rotating gauge needle. inflateBinding builds the binding. setupListeners
 * stores the WifiManager, wires the two buttons, puts the needle at rest at -90 degrees and shows
 * the SSID, while onSetup starts the native ad. Each updateSpeedLabel call reads the receive or
 * the transmit rate, depending on isDownloadPhase, and moves the needle through animateGauge.
 * Recorded readings flip the phase, so they alternate between download and upload. resetState
 * cancels the job and the animation and returns the phase, the lists, the needle and the button
 * text to their start values.
 */
package com.example.wifi6.ui.speed_test

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.example.wifi6.R
import com.example.wifi6.utils.widget.MarqueeTextView
import kotlinx.coroutines.Job
import org.koin.android.ext.android.inject
import adconfig.ViewConstants
import ads.NativeAdManager
import app.ui.BaseActivity
import databinding.AdContainerBinding
import databinding.SpeedTestBinding
import nativead.NativeAdController as NativeAdHelper
import speedtest.SpeedTestClickListener

class SpeedTestActivity : BaseActivity<SpeedTestBinding>() {

    /**
     * Koin-injected manager, resolved on first use; onSetup asks it to load a native ad for this
     * activity.
     */
    val adsInitializer by inject<NativeAdManager>()
    val adsNative by lazy { NativeAdHelper(this) }

    /**
     * Assigned in setupListeners. updateSpeedLabel dereferences it with !!, so that method must
     * not run before setupListeners.
     */
    var wifiManager: WifiManager? = null
    /**
     * Selects which rate the next reading uses: true reads the receive rate into downloadSpeeds,
     * and false reads the transmit rate into uploadSpeeds. Only recorded readings flip it, and
     * resetState sets it back to true.
     */
    var isDownloadPhase = true
    /**
     * Angle in degrees of the needle's last target, not of the running animation. -90 is the rest
     * position, and after any move animateGauge leaves it between -40 and 90.
     */
    var gaugeAngle = -90
    /**
     * SSID with its quotes removed; it stays empty when no completed Wi-Fi connection is found.
     */
    var ssid: String = ""
    var isTesting = false
    // True while a test runs; the start button flips it.
    var testRunning = false

    /**
     * Latest gauge animation, kept so resetState can cancel it.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * Cancelled by resetState and onDestroy; while it is null the safe calls do nothing.
     */
    var speedJob: Job? = null

    /**
     * Recorded receive and transmit readings in Mbps, appended by updateSpeedLabel and emptied by
     * resetState.
     */
    val downloadSpeeds = arrayListOf<Int>()
    val uploadSpeeds = arrayListOf<Int>()

    // ---------------------------------------------------------------------------------
    // 1. SETUP VIEWS (BACK & RETEST)
    // ---------------------------------------------------------------------------------
    override fun inflateBinding(inflater: LayoutInflater): SpeedTestBinding {
        // Inflated without a parent; this view becomes the binding root.
        val view = inflater.inflate(2131558445, null, false)
        // Ánh xạ các view của layout, báo lỗi nếu thiếu view bắt buộc
        var id = 2131361952
        run {
            // Several views are only checked for presence and are not passed to the binding; a
            // missing one still aborts inflation.
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362028
            val imgBack = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362017
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@run
            id = 2131362024
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@run
            id = 2131362066
            val btnReload = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362156
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@run
            id = 2131362167
            if (ViewBindings.findChildViewById<LinearLayout>(view, id) == null) return@run
            id = 2131362234
            val frAds = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@run
            id = 2131362291
            val gaugeNeedle = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@run
            id = 2131362310
            val adContainerView = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The included ad container gets its own binding so onSetup can reach its shimmer
            // view.
            val adContainer = AdContainerBinding.bind(adContainerView)
            id = 2131362363
            val infoValue = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362364
            val infoIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362365
            val uploadValue = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362366
            val uploadIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362367
            val downloadValue = ViewBindings.findChildViewById<AppCompatTextView>(view, id) ?: return@run
            id = 2131362368
            val downloadIcon = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = 2131362369
            val tvWifiName = ViewBindings.findChildViewById<MarqueeTextView>(view, id) ?: return@run
            id = 2131362371
            if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@run
            // The root is cast here, in the middle of the chain; a root that is not a
            // ConstraintLayout throws ClassCastException rather than the missing-view error.
            val root = view as ConstraintLayout
            id = 2131362775
            if (ViewBindings.findChildViewById<Guideline>(view, id) == null) return@run
            id = 2131362845
            if (ViewBindings.findChildViewById<AppCompatImageView>(view, id) == null) return@run
            id = 2131362846
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@run
            id = 2131362930
            if (ViewBindings.findChildViewById<TextView>(view, id) == null) return@run
            // Reached only when every lookup succeeded; this return leaves inflateBinding directly
            // and skips the throw.
            return SpeedTestBinding(
                root, imgBack, btnReload, frAds, gaugeNeedle, adContainer, infoValue, infoIcon,
                uploadValue, uploadIcon, downloadValue, downloadIcon, tvWifiName
            )
        }
        // Reached only through return@run, with id still set to the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
    }

    override fun onSetup() {
        // Setup Ads
        adsInitializer.loadNativeAd(this)
        // The container and the shimmer are handed to the helper before loadAd is called.
        adsNative.setAdContainer(binding.frAds)
        adsNative.setShimmerLayout(binding.adContainer.shimmerContainerNative)
        adsNative.loadAd(ViewConstants.DEFAULT_NATIVE)
    }

    override fun setupListeners() {

        // WifiManager dùng để lấy tốc độ mạng
        wifiManager = getSystemService(Context.WIFI_SERVICE) as WifiManager

        // Nút Quay lại (Back button)
        binding.imgBack.setOnClickListener(SpeedTestClickListener(this, 0))

        // Nút Test lại (Retest button): starts a test, or stops the running one.
        binding.btnAction.setOnClickListener(SpeedTestClickListener(this, 1))

        // Setup gậy speed (vị trí ban đầu)
        gaugeAngle = -90
        // The needle starts at the same rest angle that animateGauge's first animation returns to.
        binding.gaugeNeedle.rotation = gaugeAngle.toFloat()

        // Lấy tên Wifi để hiển thị
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetwork
        val caps = connectivityManager.getNetworkCapabilities(currentNetwork)

        // The SSID is read only when the active network has Wi-Fi transport and the supplicant has
        // finished associating. Otherwise ssid stays empty and the label keeps its layout text.
        if (caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            val wifiInfo = wifiManager?.connectionInfo
            if (wifiInfo?.supplicantState == SupplicantState.COMPLETED) {
                val name = wifiInfo.ssid
                if (name.isNotEmpty()) {
                    // WifiInfo reports a UTF-8 SSID wrapped in double quotes, so they are stripped
                    // before display.
                    ssid = name.replace("\"", "")
                    binding.tvWifiName.text = ssid
                }
            }
        }
    }

    // ---------------------------------------------------------------------------------
    // 4. LIFECYCLE MANAGEMENT (Dọn dẹp)
    // ---------------------------------------------------------------------------------

    override fun onDestroy() {
        super.onDestroy()
        // Hủy Job
        speedJob?.cancel()
    }

    // ---------------------------------------------------------------------------------
    // 5. UI HELPER FUNCTIONS (Quản lý Gauge & Reset)
    // ---------------------------------------------------------------------------------

    fun animateGauge(speed: Int) {
        // Input is already in gauge units. Values above 180 are capped, then shifted so that 0
        // maps to -90 and 180 maps to 90 degrees. Example: 90 gives 0, the upright position.
        val targetAngle = speed.coerceAtMost(180) - 90
        val degree = targetAngle.toFloat()

        // The first animation swings the needle from its previous target back to -90, so every
        // reading starts from rest.
        val animReturnToCenter = ObjectAnimator.ofFloat(
            binding.gaugeNeedle,
            "rotation",
            gaugeAngle.toFloat(),
            -90f
        ).apply {
            duration = 700
            interpolator = DecelerateInterpolator()
        }

        // Any target below -30 is shown at -40, so low readings still lift the needle off rest.
        // Example: speed 30 gives -60, which is shown at -40; speed 60 gives -30, which is kept.
        val finalDegree = if (degree < -30f) -40f else degree
        val animMoveToSpeed = ObjectAnimator.ofFloat(
            binding.gaugeNeedle,
            "rotation",
            -90f,
            finalDegree
        ).apply {
            duration = 700
            interpolator = DecelerateInterpolator()
        }

        // The two 700 ms animations run one after the other, 1400 ms in all. A new call replaces
        // animatorSet without cancelling the previous set.
        animatorSet = AnimatorSet().apply {
            playSequentially(animReturnToCenter, animMoveToSpeed)
            start()
        }

        // Stored at once, before the animation ends, so the next call's return animation starts
        // from this target.
        gaugeAngle = finalDegree.toInt()
    }

    fun resetState() {
        isDownloadPhase = true
        speedJob?.cancel() // Hủy toàn bộ Coroutine Job nếu đang chạy
        downloadSpeeds.clear()
        uploadSpeeds.clear()

        // The animation is cancelled before the rotation is set; otherwise a running animator
        // would keep overwriting the reset angle.
        animatorSet?.cancel()
        gaugeAngle = -90
        binding.gaugeNeedle.rotation = gaugeAngle.toFloat()

        // The action button goes back to the retest label.
        binding.btnAction.text = getString(R.string.speed_reTest)
    }

    companion object {
        const val defaultValue = 0

        /**
         * Reads one link-speed sample and shows it for the current phase. With shouldAddToList
         * false only the needle moves, while the label, the lists and the phase stay unchanged, so
         * the sample is not counted.
         */
        @JvmStatic
        fun updateSpeedLabel(activity: SpeedTestActivity, shouldAddToList: Boolean) {
            val wifiInfo = activity.wifiManager!!.connectionInfo
            val speeds = arrayListOf<Int>()

            // Logic lấy tốc độ TX/RX
            val (tx, rx) = if (Build.VERSION.SDK_INT >= 29) {
                // API 29 and above report separate transmit and receive rates; older devices
                // report a single linkSpeed, which is used for both.
                wifiInfo.txLinkSpeedMbps to wifiInfo.rxLinkSpeedMbps
            } else {
                @Suppress("DEPRECATION")
                wifiInfo.linkSpeed.let { it to it }
            }
            // speeds holds the transmit rate at index 0 and the receive rate at index 1.
            speeds.add(tx);
            speeds.add(rx)

            // The download phase shows the receive rate and the upload phase shows the transmit
            // rate.
            if (activity.isDownloadPhase) {
                if (shouldAddToList) {
                    // Cập nhật label và lưu trữ
                    activity.binding.downloadValue.text = "${speeds[1]} Mbps"
                    activity.downloadSpeeds.add(speeds[1])
                }
                // Chuyển đổi Mbps sang giá trị gauge (0-300Mbps map to 0-180 độ, sau đó trừ 90)
                activity.animateGauge(speeds[1] * 180 / 300)
            } else {
                if (shouldAddToList) {
                    activity.binding.uploadValue.text = "${speeds[0]} Mbps"
                    activity.uploadSpeeds.add(speeds[0])
                }
                // Example: 433 Mbps gives 433*180/300 = 259 after integer division. animateGauge
                // caps that at 180, so the needle goes to 90 degrees. 150 Mbps gives 90, the
                // upright position.
                activity.animateGauge(speeds[0] * 180 / 300)
            }


            if (shouldAddToList) {
                // Đổi pha cho lần đo tiếp theo
                activity.isDownloadPhase = !activity.isDownloadPhase

            }
        }

    }
}
