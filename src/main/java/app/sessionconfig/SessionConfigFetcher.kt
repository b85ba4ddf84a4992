package app.sessionconfig

import kotlin.coroutines.Continuation

/** Fetches the session configs; a suspended fetch resumes through FetchContinuation. */
interface SessionConfigFetcher {
    fun fetch(continuation: Continuation<Any?>): Any?
}
