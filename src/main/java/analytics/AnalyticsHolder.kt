package analytics

import com.google.firebase.analytics.FirebaseAnalytics

/** The shared analytics instance, made once under [lock]. */
object AnalyticsHolder {
    val lock = Any()
    @Volatile var instance: FirebaseAnalytics? = null
    var analytics by this::instance
    var firebaseAnalytics by this::instance
}
