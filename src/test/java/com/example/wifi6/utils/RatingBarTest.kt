/*
 * Checks RatingBar's star drawables. Stars up to the rating show the filled drawable and the rest
 * show the empty one, while the last star has its own pair and is filled only at the maximum of 5.
 */
package com.example.wifi6.utils

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RatingBarTest {
    @Test
    fun starsBelowTheRatingFillAndTheLastOnlyAtTheMaximum() {
        // Four separate drawables, so each star's drawable shows which of the four states it is
        // in.
        val empty = ColorDrawable(1); val filled = ColorDrawable(2); val emptyLast = ColorDrawable(3); val filledLast = ColorDrawable(4)
        val bar = RatingBar(RuntimeEnvironment.getApplication()).apply {
            setEmptyStarDrawable(empty); setFilledStarDrawable(filled); setEmptyLastStarDrawable(emptyLast); setFilledLastStarDrawable(filledLast)
        }
        val stars = { (0 until bar.childCount).map { (bar.getChildAt(it) as ImageView).drawable } }
        bar.rating = 3
        assertEquals(listOf(filled, filled, filled, empty, emptyLast), stars())
        bar.getChildAt(4).performClick()
        assertEquals(5, bar.rating)
        assertEquals(listOf(filled, filled, filled, filled, filledLast), stars())
        bar.getChildAt(0).performClick()
        // Clicking the first star leaves one filled star and the rest empty, with the last star in
        // its own empty state.
        assertEquals(listOf(filled, empty, empty, empty, emptyLast), stars())
    }
}
