/*
 * A singleton no-op callback that serves as a do-nothing () -> Unit handler.
 */
package adapters

class PingSessionState private constructor(): () -> Unit {
	override fun invoke() = Unit

	companion object {
		val instance = PingSessionState()
	}
}
