/*
 * Draws the barcode scanner's overlay in place of the base viewfinder's: four L-shaped brackets
 * just inside the framing rectangle, a dark mask over everything outside it, and tiny
 * mask-coloured fills at its corners. onDraw does not call super, so only these shapes appear. It
 * reuses the same Path, RectF and Paint fields on every frame, resetting each path before it
 * builds the next shape.
 */
package com.example.wifi6.utils.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.journeyapps.barcodescanner.ViewfinderView

@Suppress("DEPRECATION")
class CustomViewfinderView(context: Context, attrs: AttributeSet?) : ViewfinderView(context, attrs) {

    private val frameColor = ContextCompat.getColor(context, 2131099743)
    private val cornerPathLazy = lazy { Path() }
    private val cornerPath: Path get() = cornerPathLazy.value
    private val framePadding: Float
        get() = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            context.resources.displayMetrics
        )

    private val cornerRect = RectF()
    private val arcRect = RectF()

    private val cornerPaint = Paint().apply {
        style = Paint.Style.STROKE
        isAntiAlias = true
        color = frameColor
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            6f,
            context.resources.displayMetrics
        )
    }

    private val arcRadius = 1f
    private val arcPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        strokeWidth = 0f
    }
    private val arcPath = Path()

    override fun onDraw(canvas: Canvas) {
        // Until the camera preview reports its framing rectangles, nothing is drawn at all, not
        // even the mask; previewFramingRect is only checked for null.
        val preview = cameraPreview ?: return
        val frame = preview.framingRect ?: return
        preview.previewFramingRect ?: return

        //圆弧路径
        val arcPath = arcPath
        val arcPaint = arcPaint

        val paint = this.paint
        paint.color = frameColor

        //四个角
        val cornerPath = cornerPath
        // The local width and height, 80 px, are each bracket arm's length. They shadow the view's
        // own size, which is why the mask below uses this.width and this.height.
        val width = 80f
        val height = 80f
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // frame. A 6dp stroke at density 3 is 18 px, giving pw 9 px and a stroke running from the
        // frame edge to 18 px inside it.
        val pw = cornerPaint.strokeWidth / 2
        val rectangle = cornerRect
        rectangle.top = frame.top + pw
        rectangle.left = frame.left + pw
        rectangle.bottom = rectangle.top + height
        rectangle.right = rectangle.left + width
        cornerPath.reset()
        // Top-left bracket: up the left edge, then right along the top.
        cornerPath.moveTo(rectangle.left, rectangle.bottom)
        cornerPath.lineTo(rectangle.left, rectangle.top)
        cornerPath.lineTo(rectangle.right, rectangle.top)
        canvas.drawPath(cornerPath, cornerPaint)

        cornerPath.reset()
        rectangle.right = frame.right - pw
        rectangle.top = frame.top + pw
        rectangle.left = rectangle.right - width
        rectangle.bottom = rectangle.top + height
        // Top-right bracket: along the top to the right edge, then down it.
        cornerPath.moveTo(rectangle.left, rectangle.top)
        cornerPath.lineTo(rectangle.left + width, rectangle.top)
        cornerPath.lineTo(rectangle.right, rectangle.bottom)
        canvas.drawPath(cornerPath, cornerPaint)
        cornerPath.reset()

        rectangle.bottom = frame.bottom - pw
        rectangle.top = rectangle.bottom - height
        rectangle.left = frame.left + pw
        rectangle.right = rectangle.left + width
        // Bottom-left bracket: along the bottom to the left edge, then up it.
        cornerPath.moveTo(rectangle.right, rectangle.bottom)
        cornerPath.lineTo(rectangle.right - width, rectangle.bottom)
        cornerPath.lineTo(rectangle.left, rectangle.top)
        canvas.drawPath(cornerPath, cornerPaint)
        cornerPath.reset()

        rectangle.bottom = frame.bottom - pw
        rectangle.top = rectangle.bottom - height
        rectangle.right = frame.right - pw
        rectangle.left = rectangle.right - width
        // Bottom-right bracket: down the right edge, then left along the bottom.
        cornerPath.moveTo(rectangle.right, rectangle.top)
        cornerPath.lineTo(rectangle.right, rectangle.top + height)
        cornerPath.lineTo(rectangle.left, rectangle.bottom)
        canvas.drawPath(cornerPath, cornerPaint)

        paint.color = ContextCompat.getColor(context, 2131099741)
        // Draw dark rectangle around center
        canvas.drawRect(0f, 0f, this.width.toFloat(), frame.top.toFloat(), paint)
        canvas.drawRect(0f, frame.top.toFloat(), frame.left.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(frame.right.toFloat(), frame.top.toFloat(), this.width.toFloat(), frame.bottom.toFloat(), paint)
        canvas.drawRect(0f, frame.bottom.toFloat(), this.width.toFloat(), this.height.toFloat(), paint)
        // The corner fills share the mask colour so they read as part of the mask.
        arcPaint.color = paint.color

        // Top-left
        val rect = arcRect
        // Each corner fill covers the sliver between the frame's corner point and a quarter arc
        // inside a 2*arcRadius square (2 px with arcRadius 1). This rounds the clear window's
        // corners with the mask colour.
        rect.top = frame.top.toFloat()
        rect.left = frame.left.toFloat()
        rect.bottom = rect.top + arcRadius * 2
        rect.right = rect.left + arcRadius * 2
        arcPath.reset()
        arcPath.moveTo(rect.left, rect.bottom)
        arcPath.arcTo(rect, 180f, 90f, false)
        arcPath.lineTo(rect.left, rect.top)
        arcPath.lineTo(rect.left, rect.top)
        canvas.drawPath(arcPath, arcPaint)

        // Top-right
        rect.top = frame.top.toFloat()
        rect.left = frame.right - arcRadius * 2
        rect.bottom = rect.top + arcRadius * 2
        rect.right = frame.right.toFloat()
        arcPath.reset()
        arcPath.moveTo(rect.left, rect.top)
        arcPath.arcTo(rect, 270f, 90f, false)
        arcPath.lineTo(rect.right, rect.top)
        arcPath.lineTo(rect.left, rect.top)
        canvas.drawPath(arcPath, arcPaint)

// Bottom-left
        rect.top = frame.bottom - arcRadius * 2
        rect.left = frame.left.toFloat()
        rect.bottom = frame.bottom.toFloat()
        rect.right = rect.left + arcRadius * 2
        arcPath.reset()
        arcPath.moveTo(rect.right, rect.bottom)
        arcPath.arcTo(rect, 90f, 90f, false)
        arcPath.lineTo(rect.left, rect.bottom)
        arcPath.lineTo(rect.right, rect.bottom)
        canvas.drawPath(arcPath, arcPaint)

// Bottom-right
        rect.top = frame.bottom - arcRadius * 2
        rect.left = frame.right - arcRadius * 2
        rect.bottom = frame.bottom.toFloat()
        rect.right = frame.right.toFloat()
        arcPath.reset()
        arcPath.moveTo(rect.right, rect.top)
        arcPath.arcTo(rect, 0f, 90f, false)
        arcPath.lineTo(rect.right, rect.bottom)
        arcPath.lineTo(rect.right, rect.top)
        canvas.drawPath(arcPath, arcPaint)
    }
}
