package app.drawable

/** An animated image: its state holds the frame loader and the loader's decoder. */
class AnimatedDrawable(val state: State) {
    class State(val frameLoader: FrameLoader)
    class FrameLoader(val decoder: Any)
}
