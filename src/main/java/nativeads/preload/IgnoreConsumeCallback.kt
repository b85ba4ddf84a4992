package nativeads.preload

/** State listener that ignores every state. */
object IgnoreConsumeCallback : (PreloadState) -> Unit {
    /**
     * As an object, one shared instance serves wherever a no-op state listener is needed.
     */
    override fun invoke(state: PreloadState) {}
}
