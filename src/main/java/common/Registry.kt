package common

/** Components by type, and the executors, listeners and pool that load jobs are made with. */
class Registry(private val components: Map<Class<*>, Any?> = emptyMap()) {
    @JvmField var diskExecutor: Any? = null
    @JvmField var sourceExecutor: Any? = null
    @JvmField var unboundedExecutor: Any? = null
    @JvmField var animationExecutor: Any? = null
    @JvmField var jobListener: Any? = null
    @JvmField var resourceListener: Any? = null
    @JvmField var pool: Any? = null

    fun get(type: Class<*>): Any? = components[type]
}
