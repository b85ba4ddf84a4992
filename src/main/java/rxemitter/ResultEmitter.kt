package rxemitter

/** Receives the values of a source. */
fun interface ResultEmitter {
    fun onNext(value: Any?)
}
