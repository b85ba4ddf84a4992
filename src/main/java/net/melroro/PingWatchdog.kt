/*
 * An okio timeout for an HTTP/2 connection. When it fires, it cancels the connection and queues a
 * ping on the connection's session unless an earlier ping is still unanswered. checkTimeout is
 * called after the guarded operation and turns an elapsed timeout into a SocketTimeoutException.
 */
package net.melroro

import okio.AsyncTimeout
import java.io.IOException
import java.net.SocketTimeoutException
import tasks.PingRunnable

class PingWatchdog(
    val connection: Http2Connection
) : AsyncTimeout() {

    override fun newTimeoutException(cause: IOException?): IOException {
        return SocketTimeoutException("timeout").apply {
            if (cause != null) {
                initCause(cause)
            }
        }
    }

    override fun timedOut() {
        connection.close(ErrorCode.CANCEL)

        // Only one ping is outstanding at a time; a new one is sent once the last was answered.
        val session = connection.session
        synchronized(session) {
            if (session.pongsReceived < session.pingsSent) return
            session.pingsSent = session.pingsSent + 1L
            // The count is raised inside the session lock, so two timeouts firing together cannot
            // both send a ping. The reply deadline is set one second from now.
            session.pongDeadlineNanos = System.nanoTime() + 1_000_000_000L
        }

        session.writerQueue.schedule(
            PingRunnable("${session.name} ping", 1, session),
            0L
        )
    }

    fun checkTimeout() {
        if (exit()) {
            // exit() must follow an earlier enter() and reports whether the timeout fired in
            // between. The exception thrown here has no cause.
            throw newTimeoutException(null)
        }
    }
}
