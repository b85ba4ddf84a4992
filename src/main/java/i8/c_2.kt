package i8

/** Compiled flow internals: [b] stands for a null value sent through a channel. */
object c_2 {
    @JvmField
    val b = Any()
}
