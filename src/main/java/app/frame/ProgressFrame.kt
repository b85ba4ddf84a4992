package app.frame

/** One keyframe of an animated value: the value at [startProgress]. */
class ProgressFrame(val value: Any?, val startProgress: Float)
