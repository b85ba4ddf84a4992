/*
 * Checks PingWatchdog on an Http2Connection. When its 20 ms timeout fires, the stream is closed
 * with CANCEL and the session sends one ping, which the callback puts into a queue. While that
 * ping's pong is outstanding, a second timeout must send no other ping.
 */
package net.melroro

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.SocketTimeoutException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class PingWatchdogTest {
    @Test
    fun timeoutCancelsTheStreamAndSendsOnePingUntilItsPong() {
        val pings = LinkedBlockingQueue<Int>()
        val session = Http2Session("127.0.0.1", pings::put)
        val stream = Http2Connection(session)
        val watchdog = PingWatchdog(stream).apply { timeout(20, TimeUnit.MILLISECONDS) }

        watchdog.enter()
        // Waits up to 5 seconds for the timeout to fire. The first ping's value is expected to be
        // 1.
        assertEquals(1, pings.poll(5, TimeUnit.SECONDS))
        assertEquals(ErrorCode.CANCEL, stream.closedWith)
        assertEquals(1L, session.pingsSent)
        // The pong deadline must lie ahead, within one second from now.
        assertTrue(session.pongDeadlineNanos - System.nanoTime() in 1L..1_000_000_000L)
        assertThrows(SocketTimeoutException::class.java) { watchdog.checkTimeout() }

        // The first ping is still unanswered, so a second timeout sends no other.
        watchdog.enter()
        // 200 ms is ten times the 20 ms timeout, so the watchdog fires again before exit.
        Thread.sleep(200)
        watchdog.exit()
        assertEquals(1L, session.pingsSent)
        assertEquals(null, pings.poll())
    }
}
