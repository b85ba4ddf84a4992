package net.melroro

import java.util.Timer

enum class ErrorCode { CANCEL }

/** A stream of an HTTP/2 [session]; close records the error code it was closed with. */
class Http2Connection(@JvmField val session: Http2Session) {
    @Volatile var closedWith: ErrorCode? = null

    fun close(errorCode: ErrorCode) {
        closedWith = errorCode
    }
}

/** The connection's ping bookkeeping; [writePing] sends a ping frame with the given payload. */
class Http2Session(@JvmField val name: String, @JvmField val writePing: (Int) -> Unit) {
    @JvmField var pingsSent = 0L
    @JvmField var pongsReceived = 0L
    @JvmField var pongDeadlineNanos = 0L
    @JvmField val writerQueue = Timer("$name writer", true)
}
