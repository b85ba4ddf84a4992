package app.channels

typealias BufferOverflow = kotlinx.coroutines.channels.BufferOverflow

object ChannelDefaults {
    // kotlinx.coroutines' default channel buffer, which the same system property can change.
    val DEFAULT_CAPACITY: Int = Integer.getInteger("kotlinx.coroutines.channels.defaultBuffer", 64)
}
