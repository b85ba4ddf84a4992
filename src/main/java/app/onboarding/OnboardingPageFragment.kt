/*
 * One onboarding page. It inflates its layout by hand and checks that every required child view
 * exists, then sets the indicator image for its page index. It shows or hides the swipe hint
 * depending on stored preferences, and when resumed it may set a flag on the app-open ad manager.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ads.control.admob.AppOpenManager
import com.airbnb.lottie.LottieAnimationView
import com.example.wifi6.R
import com.example.wifi6.ui.widget.StrokeTextView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAdView
import R.SwitchedLambda
import app.ui.BaseBindingFragment
import preferences.AppPreferences
import databinding.OnboardingFragmentBinding

class OnboardingPageFragment : BaseBindingFragment<OnboardingFragmentBinding>() {

    /**
     * Computed once on first use; setupViews compares it with 0, 1 and 2.
     */
    private val pageIndex = lazy(SwitchedLambda(this, 7))


    companion object {
        private const val DEFAULT_PAGE: Int= 0
    }

    override fun inflateBinding(inflater: LayoutInflater): OnboardingFragmentBinding {
        // The layout is inflated with no parent and is not attached, so the inflated view is
        // itself the root that is later cast to ConstraintLayout.
        val view = inflater.inflate(2131558551, null, false)
        // Id of the view checked last, reported when it is missing
        var id = 2131362049
        // Each step stores its id before the lookup, so when a lookup fails and the block returns
        // early, id names the missing view for the error below. Only a full pass returns a
        // binding, and several views are only checked for presence, never kept.
        run bind@{
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@bind
            id = 2131362135
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) == null) return@bind
            id = 2131362168
            if (ViewBindings.findChildViewById<ImageView>(view, id) == null) return@bind
            id = 2131362226
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, id) ?: return@bind
            id = 2131362306
            val ivIndicator = ViewBindings.findChildViewById<AppCompatImageView>(view, id) ?: return@bind
            id = 2131362310
            val nativeAdView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind

            // Every child of the embedded native ad layout is required as well
            var childId = 2131361880
            // A separate childId tracks the lookups inside the native ad view, so the error names
            // the missing ad child rather than the ad root.
            val childrenPresent = run children@{
                if (ViewBindings.findChildViewById<ImageView>(nativeAdView, childId) == null) return@children false
                childId = 2131361881
                if (ViewBindings.findChildViewById<TextView>(nativeAdView, childId) == null) return@children false
                childId = 2131361882
                if (ViewBindings.findChildViewById<TextView>(nativeAdView, childId) == null) return@children false
                childId = 2131361887
                if (ViewBindings.findChildViewById<TextView>(nativeAdView, childId) == null) return@children false
                childId = 2131361888
                if (ViewBindings.findChildViewById<MediaView>(nativeAdView, childId) == null) return@children false
                childId = 2131362140
                if (ViewBindings.findChildViewById<CardView>(nativeAdView, childId) == null) return@children false
                childId = 2131362930
                if (ViewBindings.findChildViewById<TextView>(nativeAdView, childId) == null) return@children false
                true
            }
            if (!childrenPresent) {
                val resourceName = nativeAdView.resources.getResourceName(childId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // The embedded ad root must be a NativeAdView
            nativeAdView as NativeAdView

            id = 2131362352
            val lavSwipe = ViewBindings.findChildViewById<LottieAnimationView>(view, id) ?: return@bind
            id = 2131362390
            if (ViewBindings.findChildViewById<RelativeLayout>(view, id) == null) return@bind
            val root = view as ConstraintLayout
            id = 2131362980
            val tvSwipe = ViewBindings.findChildViewById<StrokeTextView>(view, id) ?: return@bind
            id = 2131362982
            if (ViewBindings.findChildViewById<AppCompatTextView>(view, id) == null) return@bind
            // Only the root and four children are kept; setupViews reads ivIndicator, lavSwipe and
            // tvSwipe through binding.
            return OnboardingFragmentBinding(root, frameLayout, ivIndicator, lavSwipe, tvSwipe)
        }
        // Reached only through an early return, when id still holds the lookup that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews(view: View) {

        // A page index outside 0 to 2 matches no branch and leaves the indicator image as the
        // layout set it.
        when (pageIndex.value) {
            DEFAULT_PAGE -> {
                binding.ivIndicator.setImageResource(R.drawable.ic_indicator1)
            }

            1 -> {
                binding.ivIndicator.setImageResource(R.drawable.ic_indicator2)
            }

            2 -> {
                binding.ivIndicator.setImageResource(R.drawable.ic_indicator3)
            }
        }

        // The swipe hint shows only when isN004Enabled is on and this is page 1. For example, page
        // 0 with the flag on, or any page with the flag off, hides both views.
        if ((preferencesLazy.value as AppPreferences).isN004Enabled) {
            if (pageIndex.value == 1) {
                // Mirror the swipe hint for right-to-left layouts
                if (requireActivity().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                    binding.lavSwipe.scaleX = -1f
                } else {
                    binding.lavSwipe.scaleX = 1f
                }
                binding.lavSwipe.visibility = View.VISIBLE
                binding.tvSwipe.visibility = View.VISIBLE
            } else {
                binding.lavSwipe.visibility = View.GONE
                binding.tvSwipe.visibility = View.GONE
            }
        } else {
            binding.lavSwipe.visibility = View.GONE
            binding.tvSwipe.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so while isA001Enabled is set the assignment repeats each time the
        // page returns to the foreground.
        if ((preferencesLazy.value as AppPreferences).isA001Enabled) {
            AppOpenManager.g().l = true
        }
    }
}
