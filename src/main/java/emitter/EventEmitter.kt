package emitter

/** Emits a batch of events given as text. */
fun interface EventEmitter {
    fun emit(events: String?)
}
