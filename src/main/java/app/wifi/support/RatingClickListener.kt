/*
 * Handles a tap on one star of a RatingBar: it sets the bar's rating to that star's one-based
 * position, redraws the stars and, if a listener is attached, restyles the rating dialog that the
 * listener belongs to. The dialog gets an image, content text and action text for each rating.
 * Ratings 1 to 3 share one title and hide the suggestion text and arrow, while 4 and 5 share
 * another title and show them. The listener must be a RatingDialogListener and the fragment's
 * binding a DialogRatingBinding, or the casts throw ClassCastException.
 */
package app.wifi.support

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.example.wifi6.utils.RatingBar
import databinding.DialogRatingBinding
import dialogs.RatingDialogFragment
import dialogs.RatingDialogListener
import rating.RatingChangeListener as OnRatingChangeListener
import utils.CoroutineUtils

/**
 * level is the zero-based index of the tapped star, so level 2 yields a rating of 3.
 */
class RatingClickListener(val ratingBar: RatingBar, val level: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        ratingBar.rating = level + 1
        // The stars are redrawn after the rating changes so that the filled count matches the new
        // value.
        ratingBar.updateStarDrawables()
        val listener: OnRatingChangeListener? = ratingBar.listener
        // With no listener only the stars change, and the dialog is left as it was.
        if (listener != null) {
            // The value is read back from the bar, and the branch below uses it rather than level
            // + 1.
            val rating = ratingBar.rating
            // Update the rating dialog to match the chosen number of stars
            val fragment: RatingDialogFragment = (listener as RatingDialogListener).fragment
            // Any rating outside 1 to 5 falls to the empty else branch and leaves the dialog
            // unchanged.
            when (rating) {
                // Lowest rating: it has its own image and texts, with the suggestion and arrow
                // hidden.
                1 -> {
                    (fragment.requireBinding() as DialogRatingBinding).imgRate.setImageResource(2131231226)
                    val tvRateSuggest: AppCompatTextView =
                        (fragment.requireBinding() as DialogRatingBinding).tvRateSuggest
                    CoroutineUtils.hide(tvRateSuggest)
                    val imgArrowUp: AppCompatImageView =
                        (fragment.requireBinding() as DialogRatingBinding).imgArrowUp
                    CoroutineUtils.hide(imgArrowUp)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateTitle.text =
                        fragment.getString(2131952157)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateContent.text =
                        fragment.getString(2131952219)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateAction.text =
                        fragment.getString(2131951829)
                }
                // Same steps as rating 1, differing only in the image and the content and action
                // strings.
                2 -> {
                    (fragment.requireBinding() as DialogRatingBinding).imgRate.setImageResource(2131231227)
                    val tvRateSuggest: AppCompatTextView =
                        (fragment.requireBinding() as DialogRatingBinding).tvRateSuggest
                    CoroutineUtils.hide(tvRateSuggest)
                    val imgArrowUp: AppCompatImageView =
                        (fragment.requireBinding() as DialogRatingBinding).imgArrowUp
                    CoroutineUtils.hide(imgArrowUp)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateTitle.text =
                        fragment.getString(2131952157)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateContent.text =
                        fragment.getString(2131952220)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateAction.text =
                        fragment.getString(2131951830)
                }
                // The third rating still hides the suggestion and arrow and keeps the title used
                // for ratings 1 and 2.
                3 -> {
                    (fragment.requireBinding() as DialogRatingBinding).imgRate.setImageResource(2131231228)
                    val tvRateSuggest: AppCompatTextView =
                        (fragment.requireBinding() as DialogRatingBinding).tvRateSuggest
                    CoroutineUtils.hide(tvRateSuggest)
                    val imgArrowUp: AppCompatImageView =
                        (fragment.requireBinding() as DialogRatingBinding).imgArrowUp
                    CoroutineUtils.hide(imgArrowUp)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateTitle.text =
                        fragment.getString(2131952157)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateContent.text =
                        fragment.getString(2131952221)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateAction.text =
                        fragment.getString(2131951831)
                }
                // From rating 4 on, the suggestion text and arrow are shown and a different title
                // string is used.
                4 -> {
                    (fragment.requireBinding() as DialogRatingBinding).imgRate.setImageResource(2131231229)
                    val tvRateSuggest: AppCompatTextView =
                        (fragment.requireBinding() as DialogRatingBinding).tvRateSuggest
                    // show mirrors the hide calls of the lower ratings, so moving from a low
                    // rating to a high one brings both views back.
                    CoroutineUtils.show(tvRateSuggest)
                    val imgArrowUp: AppCompatImageView =
                        (fragment.requireBinding() as DialogRatingBinding).imgArrowUp
                    CoroutineUtils.show(imgArrowUp)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateTitle.text =
                        fragment.getString(2131952155)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateContent.text =
                        fragment.getString(2131952222)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateAction.text =
                        fragment.getString(2131951832)
                }
                // Top rating: the same visibility and title as rating 4, with its own image,
                // content text and action text.
                5 -> {
                    (fragment.requireBinding() as DialogRatingBinding).imgRate.setImageResource(2131231230)
                    val tvRateSuggest: AppCompatTextView =
                        (fragment.requireBinding() as DialogRatingBinding).tvRateSuggest
                    CoroutineUtils.show(tvRateSuggest)
                    val imgArrowUp: AppCompatImageView =
                        (fragment.requireBinding() as DialogRatingBinding).imgArrowUp
                    CoroutineUtils.show(imgArrowUp)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateTitle.text =
                        fragment.getString(2131952155)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateContent.text =
                        fragment.getString(2131952223)
                    (fragment.requireBinding() as DialogRatingBinding).tvRateAction.text =
                        fragment.getString(2131951833)
                }
                else -> {}
            }
        }
    }
}
