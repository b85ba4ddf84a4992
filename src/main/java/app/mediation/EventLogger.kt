package app.mediation

import android.os.Bundle

/** Logs an ad event with its parameters. */
interface EventLogger {
    fun logAdEvent(bundle: Bundle?)
}
