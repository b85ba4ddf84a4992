package log

typealias KoinLogLevel = org.koin.core.logger.Level
