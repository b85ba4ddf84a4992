package fiamtimer

/** Called when an in-app message's display timer runs out. */
fun interface TimerCallback {
    fun onFinish()
}
