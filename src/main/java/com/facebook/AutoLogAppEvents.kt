package com.facebook

/** Whether the Facebook SDK may log app events by itself; no Facebook app id is set up here. */
object AutoLogAppEvents {
    @JvmStatic fun isEnabled(): Boolean = false
}
