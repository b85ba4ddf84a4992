/*
 * Holds the views of five start screens, each filled by its constructor with views the screen
 * already looked up; none of them inflates or searches by itself. Two of them carry a nested
 * AdContainerBinding, whose shimmer is reached through that binding's own fields.
 */
package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.example.wifi6.ui.widget.StrokeTextView
import com.example.wifi6.utils.widget.TextThumbSeekBar

// Bindings of the start screens, built by hand in each screen's inflateBinding.

// layout activity_splash
class SplashBinding(
    private val rootView: ConstraintLayout,
    val frAds: FrameLayout,
    val seekBar: TextThumbSeekBar,
    val tvAction: AppCompatTextView,
) : ViewBinding {
    /**
     * The splash root; frAds, seekBar and tvAction are the only other views this binding holds.
     */
    override fun getRoot() = rootView
}

// layout activity_language
class LanguageBinding(
    private val rootView: ConstraintLayout,
    val btnDone: TextView,
    val frAdsDup: FrameLayout,
    val imvDone: ImageView,
    val includeNative: AdContainerBinding,
    val rcvLanguages: RecyclerView,
) : ViewBinding {
    /**
     * includeNative is a binding, not a view: its shimmer is includeNative.shimmerContainerNative.
     */
    override fun getRoot() = rootView
}

// layout activity_language_apply
class LanguageApplyBinding(
    private val rootView: ConstraintLayout,
    val layoutBackApply: TextView,
    val imgApplyDone: ImageView,
    val ivLanguageFlag: AppCompatImageView,
    val progressBar3: ImageView,
    val tvApplying: AppCompatTextView,
    val tvApplyingDone: AppCompatTextView,
    val tvLanguageName: TextView,
) : ViewBinding {
    /**
     * The applying and done states use separate views, such as tvApplying and tvApplyingDone;
     * progressBar3 is typed ImageView.
     */
    override fun getRoot() = rootView
}

// layout activity_onboarding
class OnboardingActivityBinding(
    private val rootView: ConstraintLayout,
    val btnNext: AppCompatTextView,
    val imgNext: ImageView,
    val frAds: FrameLayout,
    val layoutNative: AdContainerBinding,
    val layoutBottom: RelativeLayout,
    val tvTitle: AppCompatTextView,
    val viewPager: ViewPager2,
) : ViewBinding {
    /**
     * viewPager is a ViewPager2, and layoutNative is a nested AdContainerBinding.
     */
    override fun getRoot() = rootView
}

// layout fragment_onboarding
class OnboardingFragmentBinding(
    private val rootView: ConstraintLayout,
    val frameLayout: FrameLayout,
    val ivIndicator: AppCompatImageView,
    val lavSwipe: LottieAnimationView,
    val tvSwipe: StrokeTextView,
) : ViewBinding {
    /**
     * lavSwipe is a Lottie animation view, and tvSwipe is a StrokeTextView.
     */
    override fun getRoot() = rootView
}
