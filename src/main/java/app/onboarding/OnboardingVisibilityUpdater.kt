/*
 * Matches the onboarding activity's title, bottom layout and native ad to the current page. With
 * isN004Enabled on, page 2 hides all three and any other page shows them again. With the flag off
 * the native ad is always shown, and the title and bottom layout are left unchanged.
 */
package app.onboarding

import android.view.View
import com.example.wifi6.ui.onboarding.OnboardingActivity
import adconfig.ViewConstants

class OnboardingVisibilityUpdater(
    private val activity: OnboardingActivity
) {

    fun update() {
        if (activity.settings.isN004Enabled) {
            val adId = ViewConstants.DEFAULT
            val loader = activity.nativeAdLoader

            when (activity.currentPage) {
                // On the inserted ad page the native ad, title and tabs are hidden
                2 -> {
                    loader.value.hide()

                    activity.binding.tvTitle.visibility = View.GONE
                    activity.binding.layoutBottom.visibility = View.GONE
                }

                else -> {
                    activity.binding.tvTitle.visibility = View.VISIBLE
                    activity.binding.layoutBottom.visibility = View.VISIBLE

                    // The title and bottom layout are made visible before the ad is shown with the
                    // default id.
                    loader.value.show(adId)
                }
            }
        } else {
            activity.nativeAdLoader.value.show(ViewConstants.DEFAULT)
        }
    }
}
