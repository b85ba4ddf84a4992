package com.facebook.internal

/** Told whether a feature is enabled. */
interface p_2 {
    fun d(enabled: Boolean)
}

enum class q_2 { CrashReport, ErrorReport, AnrReport }

/** A handler to install for a report [feature]. */
class r_2(@JvmField val handler: Any, @JvmField val feature: q_2)

/** The report handlers installed. */
object t_2 {
    @JvmField val installed = mutableListOf<r_2>()

    @JvmStatic fun c(entry: r_2) {
        installed += entry
    }
}

/** Listeners of app-event auto logging; [c] would start it, and with no Facebook app nothing starts. */
object w_2 {
    @JvmField val e = mutableListOf<Any>()

    @JvmStatic fun c() {}
}
