package sessions

/** One app session event, as the sessions SDK logs it. */
data class SessionEvent(val sessionId: String, val eventType: String, val timestampMicros: Long)

fun interface SessionEventEncoder {
    fun encode(event: SessionEvent): String
}

object SessionEvents {
    @JvmField
    val SESSION_EVENT_ENCODER = SessionEventEncoder {
        "{\"event_type\":\"${it.eventType}\",\"session_id\":\"${it.sessionId}\",\"timestamp_us\":${it.timestampMicros}}"
    }
}

/** Logs session events through the data transport. */
class EventGDTLogger
