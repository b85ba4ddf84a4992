package devices

/** Flow internals: [NULL_VALUE] stands for a null value sent through a channel. */
object NullSurrogate {
    @JvmField
    val NULL_VALUE = Any()
}
