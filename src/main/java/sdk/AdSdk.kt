package sdk

/** The ad SDK's entry point; only its instance is asked for. */
object AdSdk {
    @JvmStatic
    fun getInstance() = this
}
