package com.example.wifi6.utils.widget

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.activity.m_2
import androidx.fragment.app.e_2
import com.facebook.u_2
import com.journeyapps.barcodescanner.BarcodeView
import util.CoroutineUtils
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
        val action = event.action
        if (event.pointerCount > 1) {
            when (action) {
                MotionEvent.ACTION_MOVE -> {
                    // The event is still consumed when no camera instance exists yet.
                    val cameraInstance = cameraInstance ?: return true
                    val runner = e_2(
                        10,
                        this,
                        event
                    )
                    CoroutineUtils.validateMainThread()
                    if (cameraInstance.f) cameraInstance.a.b(
                        u_2(
                            29,
                            cameraInstance,
                            runner
                        )
                    )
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
                handler.postDelayed(
                    m_2(
                        this,
                        19
                    ), 200
                )
            }
        }
        // Always true, so the view keeps receiving the rest of every gesture.
        return true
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
