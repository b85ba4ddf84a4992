package tasks

import net.melroro.Http2Session
import java.util.TimerTask

/** Writes one ping frame with [payload] on [session]'s writer thread. */
class PingRunnable(val name: String, val payload: Int, val session: Http2Session) : TimerTask() {
    override fun run() = session.writePing(payload)
}
