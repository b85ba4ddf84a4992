package com.applovin.mediation.nativeAds

import android.view.View
import dialogs.RatingDialogFragment
import preferences.AppPreferences

/**
 * The rating dialog's submit button (kind 3): the rating is stored as done; four or five stars go on
 * to the Play review flow, then the dialog closes.
 */
class RatingSubmitListener(private val fragment: RatingDialogFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        (fragment.viewBinding.value as AppPreferences).isFinishRate = true
        fragment.onAcceptAction.invoke()
        val manager = fragment.reviewManager
        val info = fragment.reviewHelper
        if (fragment.getBinding().ratingBar.rating >= 4 && manager != null && info != null) {
            manager.launchReviewFlow(fragment.requireActivity(), info).addOnCompleteListener { fragment.dismiss() }
        } else {
            fragment.dismiss()
        }
    }
}
