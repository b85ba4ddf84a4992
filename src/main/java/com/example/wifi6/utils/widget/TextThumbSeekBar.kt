/*
 * Draws a seek bar that shows its current progress as a number inside a filled rounded bubble with
 * a downward pointer, placed from the thumb's bounds. onDraw lets the base class draw the track
 * and thumb first, then paints the bubble, pointer and label over them. onTouchEvent returns
 * false, so touches never move the thumb.
 */
package com.example.wifi6.utils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar

class TextThumbSeekBar constructor(context: Context, attrs: AttributeSet?) :
    AppCompatSeekBar(context, attrs) {

    private val textPaint: Paint
    private val bubblePaint: Paint
    private val bubblePath: Path

    private val bubbleOffset = 10
    private val bubbleRadius = 10f
    private val textBounds: Rect

    /**
     * Recomputed on each read, so the label always matches progress; progress 42 draws "42".
     */
    private val label get() = progress.toString()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val paint = textPaint

        paint.getTextBounds(label, 0, label.length, textBounds)
        //获取label实际的像素
        val textWidth = paint.measureText(label)
        val textHeight = paint.descent() - paint.ascent()

        // All positions come from the thumb bounds. For example, bounds left 100, right 140,
        // bottom 60 give thumbLeft 100, thumbRight 160, bubbleWidth 60, bubbleX 130, thumbBottom
        // 40, and bubbleHeight (a y value) 20.
        val thumbLeft = thumb.bounds!!.centerX() - thumb.bounds.width() / 2
        val thumbRight = thumb.bounds!!.centerX() + thumb.bounds.width()
        val thumbTop = thumb.bounds.bottom
        val thumbBottom = thumbTop - bubbleOffset * 2
        val bubbleWidth = thumbRight - thumbLeft
        val bubbleHeight = thumbBottom - bubbleOffset * 2

        val bubbleX = thumbLeft + bubbleWidth / 2
        val textX = bubbleX - textWidth / 2

        val paint1 = bubblePaint
        // With that trace and a 16 px text height, the bubble spans y 14 to 40, and the text
        // baseline at 30 sits inside it.
        canvas.drawRoundRect(
            thumbLeft.toFloat(),
            bubbleHeight - textHeight + 10,
            thumbRight.toFloat(),
            thumbBottom.toFloat(),
            bubbleRadius,
            bubbleRadius,
            paint1
        )

        val path = bubblePath
        path.reset()
        val sibx = bubbleWidth / 2
        // The pointer hangs bubbleOffset below the bubble. In the trace it runs from (115, 40)
        // down to (130, 50) and back up to (145, 40).
        path.moveTo((thumbLeft + sibx / 2).toFloat(), thumbBottom.toFloat())
        path.lineTo((thumbLeft + sibx).toFloat(), (thumbBottom + bubbleOffset).toFloat())
        path.lineTo((bubbleX + sibx / 2).toFloat(), thumbBottom.toFloat())
        path.close()
        canvas.drawPath(path, paint1)

        canvas.drawText(
            label,
            textX,
            bubbleHeight + 10f,
            paint
        )

    }


    // 禁用触摸
    override fun onTouchEvent(event: MotionEvent?): Boolean = false

    init {

        // 提醒标签
        val paint1 = Paint()
        paint1.color = Color.parseColor("#00B42A")
        paint1.style = Paint.Style.FILL
        // 12sp is converted for the font scale, then truncated to whole pixels.
        paint1.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            12f,
            resources.displayMetrics
        ).toInt().toFloat()
        textPaint = paint1

        val paint2 = Paint()
        paint2.color = resources.getColor(2131100967, null)
        paint2.style = Paint.Style.FILL
        paint2.isAntiAlias = true
        bubblePaint = paint2

        bubblePath = Path()
        textBounds = Rect()
    }

}
