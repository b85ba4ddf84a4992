package crashshield

/** Turns a feature off for the rest of the run once its class has thrown. */
object SafeReflection {
    private val disabled = mutableSetOf<Class<*>>()

    @JvmStatic @Synchronized fun isDisabled(cls: Class<*>): Boolean = cls in disabled

    @JvmStatic @Synchronized fun handleError(cls: Class<*>, e: Throwable) {
        disabled += cls
    }
}
