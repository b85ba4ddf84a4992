package log

import org.koin.core.logger.Level

/**
 * Abstraction of logging features, filtered by a minimum level
 */
abstract class AbstractLogger() {

    /**
     * Must be set before any log call, through the secondary constructor or directly; reading it
     * unset throws.
     */
    lateinit var minLevel : Level

    constructor(minLevel : Level) : this() {
        this.minLevel = minLevel
    }

    /**
     * Log debug message
     */
    fun debug(msg : String) {
        log(Level.DEBUG, msg)
    }

    /**
     * Display log message for a given level if it is loggable
     */
    fun log(level: Level, msg: String) {
        if (isLoggable(level)) {
            display(level, msg)
        }
    }

    /**
     * Should print or not
     */
    fun isLoggable(level: Level): Boolean {
        val minCompare = minLevel.compareTo(level)
        // Passes levels ordered at or after minLevel by compareTo.
        return minCompare <= 0
    }

    /**
     * Print a message
     */
    abstract fun display(level: Level, msg: String)
}
