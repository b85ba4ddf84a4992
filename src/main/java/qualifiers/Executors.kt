package qualifiers

/** Qualifiers of the shared executors: UI-visibility work, analytics, background and network. */
annotation class VisibilityExecutor
annotation class AnalyticsExecutor
annotation class BackgroundExecutor
annotation class NetworkExecutor
