/*
 * Checks that StrokeTextView paints its text twice, first as a black outline and then as a white
 * fill. It does this by drawing the view into a canvas that records the view's own paint at every
 * text draw call.
 */
package com.example.wifi6.ui.widget

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View.MeasureSpec
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StrokeTextViewTest {
    /** Notes the colour and style of the view's text paint at each text draw (the paint handed in is a copy). */
    private class RecordingCanvas(val view: StrokeTextView) : Canvas() {
        val draws = mutableListOf<Pair<Int, Paint.Style>>()
        /**
         * A bare Canvas has no real bounds; fixing the clip at the view's 300x100 keeps the text
         * line inside the area the text layout draws.
         */
        override fun getClipBounds(r: Rect): Boolean { r.set(0, 0, 300, 100); return true }
        private fun rec(p: Paint) { draws += view.paint.color to view.paint.style }
        /**
         * Every text-drawing overload is caught, so the record does not depend on which one the
         * text layout calls.
         */
        override fun drawText(t: CharArray, i: Int, n: Int, x: Float, y: Float, p: Paint) = rec(p)
        override fun drawText(t: String, x: Float, y: Float, p: Paint) = rec(p)
        override fun drawText(t: String, s: Int, e: Int, x: Float, y: Float, p: Paint) = rec(p)
        override fun drawText(t: CharSequence, s: Int, e: Int, x: Float, y: Float, p: Paint) = rec(p)
        override fun drawTextRun(t: CharArray, i: Int, n: Int, cs: Int, cn: Int, x: Float, y: Float, r: Boolean, p: Paint) = rec(p)
        override fun drawTextRun(t: CharSequence, s: Int, e: Int, cs: Int, ce: Int, x: Float, y: Float, r: Boolean, p: Paint) = rec(p)
    }

    @Test
    fun drawsABlackOutlineThenAWhiteFill() {
        val view = StrokeTextView(RuntimeEnvironment.getApplication()).apply { text = "Wi-Fi"; layoutParams = ViewGroup.LayoutParams(300, 100) }
        // An exact 300x100 measure and layout give the text a layout before draw() runs.
        view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY))
        view.layout(0, 0, 300, 100)
        val canvas = RecordingCanvas(view)
        view.draw(canvas)
        assertEquals(listOf(Color.BLACK to Paint.Style.STROKE, Color.WHITE to Paint.Style.FILL), canvas.draws)
    }
}
