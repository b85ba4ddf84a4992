package rxsource

import rxemitter.ResultEmitter

/** Starts a source for an emitter. */
interface ResultHandler {
    fun onResult(emitter: ResultEmitter)
}
