/*
 * Returns the value, or throws NullPointerException with message if it is null.
 */
package checks

object Checks {
    @JvmStatic fun requireNotNull(value: Any?, message: String): Any = value ?: throw NullPointerException(message)
}
