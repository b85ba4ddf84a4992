package monitoring

/** Watches the app's features once enabled; [initialize] starts it. */
class FeatureMonitor {
    var initialized = false
        private set

    fun initialize() {
        initialized = true
    }

    companion object {
        @JvmField var enabled = false
        @JvmField val instance = FeatureMonitor()
    }
}
