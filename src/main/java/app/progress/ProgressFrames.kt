package app.progress

import app.frame.ProgressFrame

/** The keyframes of an animated value. */
interface ProgressFrames {
    val isEmpty: Boolean
    val maxValue: Float
    val minValue: Float
    fun isThresholdReached(progress: Float): Boolean
    fun setScale(p: Float): Boolean
    fun createDecoderState(): ProgressFrame
}
