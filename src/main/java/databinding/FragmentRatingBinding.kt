/*
 * Holds the rating dialog's views, all passed in by the constructor, including the RatingBar
 * widget and the title, content, suggestion and action texts.
 */
package databinding

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.example.wifi6.utils.RatingBar

// Rating dialog (layout fragment_rating); RatingClickListener knows it as DialogRatingBinding.
class FragmentRatingBinding(
    private val rootView: ConstraintLayout,
    val imgArrowUp: AppCompatImageView,
    val imgRate: ImageView,
    val ratingBar: RatingBar,
    val tvAction: AppCompatTextView,
    val tvRateContent: AppCompatTextView,
    val tvRateSuggest: AppCompatTextView,
    val tvRateTitle: AppCompatTextView,
) : ViewBinding {
    /**
     * A second name for tvAction: both return the same view, so either can be used.
     */
    val tvRateAction get() = tvAction

    override fun getRoot() = rootView
}

/**
 * A plain alias, not a new type; values pass freely between both names.
 */
typealias DialogRatingBinding = FragmentRatingBinding
