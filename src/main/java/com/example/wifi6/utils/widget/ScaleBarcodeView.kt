package com.example.wifi6.utils.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import android.hardware.Camera
import com.journeyapps.barcodescanner.BarcodeView
import kotlin.math.sqrt

/**
 * Multi-touch moves are forwarded to the camera instance. Single-finger downs are counted as taps.
 */
@Suppress("DEPRECATION")
class ScaleBarcodeView(context: Context?, attrs: AttributeSet?) : BarcodeView(context, attrs) {

    private val handler: Handler = Handler()
    private var initialPinchDistance = 0f
    private var tapCount = 0
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Masked, so a second finger's POINTER_DOWN matches whatever its pointer index.
        val action = event.actionMasked
        if (event.pointerCount > 1) {
            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    // The event is still consumed when no camera instance exists yet.
                    val cameraInstance = cameraInstance ?: return true
                    // The spacing is read now, as the event is recycled before the camera thread runs.
                    val spacing = calculateTouchSpacing(event)
                    cameraInstance.changeCameraParameters { params -> zoomTo(params, spacing) }
                }

                // Spacing between the first two pointers, recorded when an extra finger lands.
                MotionEvent.ACTION_POINTER_DOWN -> initialPinchDistance =
                    calculateTouchSpacing(event)
            }
        } else if (event.pointerCount == 1) {
            if (action == MotionEvent.ACTION_DOWN) {
                // Each ACTION_DOWN raises tapCount and posts a runnable for this view 200 ms
                // later.
                tapCount++
                handler.postDelayed({
                    // A second tap within 200 ms switches between no zoom and the largest zoom.
                    if (tapCount > 1) cameraInstance?.changeCameraParameters { params ->
                        if (params.isZoomSupported) params.zoom = if (params.zoom > 0) 0 else params.maxZoom
                        params
                    }
                    tapCount = 0
                }, 200)
            }
        }
        // Always true, so the view keeps receiving the rest of every gesture.
        return true
    }

    // Fingers moving apart zoom in one step, moving together zoom out; the spacing is the next reference.
    private fun zoomTo(params: Camera.Parameters, spacing: Float): Camera.Parameters {
        if (params.isZoomSupported) {
            if (spacing > initialPinchDistance && params.zoom < params.maxZoom) params.zoom++
            if (spacing < initialPinchDistance && params.zoom > 0) params.zoom--
        }
        initialPinchDistance = spacing
        return params
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
        /**
         * Distance between pointers 0 and 1, so it needs at least two pointers. Points (0,0) and
         * (3,4) give 5.
         */
        fun calculateTouchSpacing(event: MotionEvent): Float {
            val x = event.getX(0) - event.getX(1)
            val y = (event.getY(0) - event.getY(1)).toDouble()
            return sqrt(y * y + x * x).toFloat()
        }
    }
}
