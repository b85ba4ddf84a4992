package com.facebook

/** Whether the Facebook SDK may log app events by itself; no Facebook app id is set up here. */
object Q_2 {
    @JvmStatic fun b(): Boolean = false
}
