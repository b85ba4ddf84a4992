/*
 * Holds the views of one language row so an adapter can fill them without looking each one up;
 * getRoot hands back the FrameLayout the row was built on.
 */
package app.databinding

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.airbnb.lottie.LottieAnimationView

/** One language row (layout item_native_language); its root is also the clickable container. */
class ItemNativeLanguageBinding(
    private val rootView: FrameLayout,
    val flagImage: AppCompatImageView,
    val checkImage: AppCompatImageView,
    val lavClick: LottieAnimationView,
    val rlAdContainer: RelativeLayout,
    val container: FrameLayout,
    val nameText: AppCompatTextView,
) : ViewBinding {
    /**
     * The root stays private and is reached only through getRoot, as ViewBinding requires.
     */
    override fun getRoot() = rootView
}
