package app.analytics

typealias AnalyticsHolder = analytics.AnalyticsHolder
