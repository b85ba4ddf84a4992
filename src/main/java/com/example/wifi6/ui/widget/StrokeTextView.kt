/*
 * Draws the view's text twice per frame on top of AppCompatTextView: a first pass with the text
 * paint set to a 4-pixel black stroke, then a second pass with the same paint set to fill and the
 * colour set to white, so white glyphs sit inside a black outline.
 */
package com.example.wifi6.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.facebook.appevents.AppResources

class StrokeTextView @JvmOverloads constructor(context: Context,attrs: AttributeSet? = null) : AppCompatTextView(context, attrs, 0) {
    init {
        val paint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = resources.getColor(android.R.color.black) // viền đen
            isAntiAlias = true
        }
    }
    /**
     * Here `paint` is the TextView's own text paint, so switching its style changes how each
     * super.onDraw renders; the stroke pass must run first so the fill covers the outline's inner
     * half.
     */
    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        // --- vẽ viền ---
        paint.apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
        }
        setTextColor(AppResources.colorOf(android.R.color.black))
        setText(text)
        super.onDraw(canvas)
        // --- vẽ lõi ---
        paint.apply {
            style = Paint.Style.FILL
        }
        setTextColor(AppResources.colorOf(android.R.color.white))
        super.onDraw(canvas)
    }
}
