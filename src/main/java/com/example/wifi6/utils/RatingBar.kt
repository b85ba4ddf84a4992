/*
 * Draws a horizontal row of star ImageViews in which the first `rating` stars show a filled image
 * and the rest an empty one; the last star uses its own pair of drawables. The init block reads
 * the count, drawables, spacing and starting rating from attributes, then rebuildStars creates the
 * views. Each setter for these values replaces all the stars, while assigning rating only swaps
 * images on the existing stars.
 */
package com.example.wifi6.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.LinearLayout
import app.wifi.support.RatingClickListener
import rating.RatingChangeListener
import com.example.wifi6.R

class RatingBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, DEFAULT_STYLE) {
    private var maxRating = 5
    var rating = 1
        set(value) {
            field = value
            // The stars exist only after the first rebuild.
            if (childCount > 0) updateStarDrawables()
        }
    private var emptyStarDrawable: Drawable?
    private var filledStarDrawable: Drawable?
    private var emptyLastStarDrawable: Drawable?
    private var filledLastStarDrawable: Drawable?
    private var starSpacing = 0
    var listener: RatingChangeListener? = null
    /**
     * Each star is a 32dp square converted to whole pixels for the screen density, e.g. 64 px at
     * density 2.0. Its click goes to RatingClickListener with the star's index.
     */
    fun createStarView(index: Int): ImageView {
        val imageView = ImageView(context)
        val size = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 32f,
            context.resources.displayMetrics
        ).toInt()
        imageView.layoutParams = LayoutParams(size, size)
        imageView.setOnClickListener(RatingClickListener(this, index))
        return imageView
    }

    fun rebuildStars() {
        this.removeAllViews()
        // Stars 0 to maxRating-2 use the regular drawables and get the end margin; with maxRating
        // 5 this makes stars 0..3. The last star is added below without a margin, so spacing falls
        // only between stars.
        for (i in 0..<maxRating - 1) {
            val starView = createStarView(i)
            starView.setImageDrawable(emptyStarDrawable)
            this.addView(starView) //将 starView 添加到 RatingBar中
            if (starSpacing > 0) {
                val layoutParams = starView.layoutParams
                (layoutParams as LayoutParams).marginEnd = starSpacing // 设置间距
                starView.layoutParams = layoutParams
            }
        }
        val lastStarView = createStarView(maxRating - 1)
        lastStarView.setImageDrawable(emptyLastStarDrawable)
        this.addView(lastStarView)
        updateStarDrawables()
    }

    fun updateStarDrawables() {
        // Star i is filled when i < rating, so rating 3 fills indices 0, 1 and 2; the loop stops
        // before the last child, which is handled below.
        for (i in 0..<this.childCount - 1) {
            val star = this.getChildAt(i) as ImageView
            star.setImageDrawable(if (i < rating) filledStarDrawable else emptyStarDrawable)
        }
        // 最后一颗星使用单独的图标
        val lastStarView = this.getChildAt(childCount - 1) as ImageView
        // The last star fills only when rating equals maxRating, so with 5 stars a rating of 4
        // leaves it empty.
        lastStarView.setImageDrawable(if (rating == maxRating) filledLastStarDrawable else emptyLastStarDrawable)
    }

    /**
     * Every drawable, count and spacing setter discards and recreates all star views, keeping the
     * current rating.
     */
    fun setEmptyLastStarDrawable(drawable: Drawable) {
        this.emptyLastStarDrawable = drawable
        rebuildStars() //重新生成
    }

    fun setEmptyStarDrawable(drawable: Drawable) {
        this.emptyStarDrawable = drawable
        rebuildStars()
    }

    fun setFilledLastStarDrawable(drawable: Drawable) {
        this.filledLastStarDrawable = drawable
        rebuildStars()
    }

    fun setFilledStarDrawable(drawable: Drawable) {
        this.filledStarDrawable = drawable
        rebuildStars()
    }

    fun setMaxRating(maxRating: Int) {
        this.maxRating = maxRating
        rebuildStars()
    }

    fun setRatingChangeListener(listener: RatingChangeListener) {
        this.listener = listener
    }

    fun setStarSpacing(starSpacingInPixels: Int) {
        this.starSpacing = starSpacingInPixels
        rebuildStars()
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }

    init {
        orientation = HORIZONTAL

        // Attributes.
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.RatingBar, DEFAULT_STYLE, 0
        )
        // The numeric indices point into the R.styleable.RatingBar array, so they must follow its
        // attribute order. A drawable attribute that isn't set gives null, which leaves that star
        // blank.
        maxRating = attributes.getInt(5, 5)
        emptyStarDrawable = attributes.getDrawable(2)
        filledStarDrawable = attributes.getDrawable(4)
        emptyLastStarDrawable = attributes.getDrawable(1)
        filledLastStarDrawable = attributes.getDrawable(3)
        starSpacing = attributes.getDimensionPixelSize(6, 0)
        rating = attributes.getInt(0, 1)
        attributes.recycle()
        // rebuildStars runs after the reads so the stars use the values just loaded and show the
        // starting rating.
        rebuildStars()

    }
}
