package callbacks

/** Reports a failure by code. */
fun interface FailureCallback {
    fun onFailure(code: Int)
}
