/*
 * Holds the speed test screen's views as passed in. Ping, upload and download each have a text
 * value and a separate image view named with Non; gaugeNeedle is an image view of its own.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.example.wifi6.utils.widget.MarqueeTextView

// Views of the speed test screen (layout speed_test).
class SpeedTestBinding(
    private val rootView: ConstraintLayout,
    val imgBack: AppCompatImageView,
    val btnAction: AppCompatTextView,
    val frAds: FrameLayout,
    val gaugeNeedle: AppCompatImageView,
    val adContainer: AdContainerBinding,
    val lblPing: AppCompatTextView,
    val lblPingNon: ImageView,
    val uploadValue: AppCompatTextView,
    val lblSpeedUploadNon: ImageView,
    val downloadValue: AppCompatTextView,
    val lblSpeedDownloadNon: ImageView,
    val tvWifiName: MarqueeTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout passed first.
     */
    override fun getRoot() = rootView
}
