package com.facebook.internal

/** Told whether a feature is enabled. */
interface FeatureCallback {
    fun onFeatureChecked(enabled: Boolean)
}

enum class ReportFeature { CrashReport, ErrorReport, AnrReport }

/** A handler to install for a report [feature]. */
class ReportHandler(@JvmField val handler: Any, @JvmField val feature: ReportFeature)

/** The report handlers installed. */
object ReportHandlers {
    @JvmField val installed = mutableListOf<ReportHandler>()

    @JvmStatic fun install(entry: ReportHandler) {
        installed += entry
    }
}

/** Listeners of app-event auto logging; [start] would start it, and with no Facebook app nothing starts. */
object AutoLogging {
    @JvmField val listeners = mutableListOf<Any>()

    @JvmStatic fun start() {}
}
