package e8

import app.pingtest.PingProbe
import kotlinx.coroutines.withTimeout

// Runs one ping probe with a time limit; past it, the probe counts as lost (G0_2 is thrown).
object I0_2 {
    suspend fun a(probe: PingProbe) = withTimeout(5000L) { probe.run() }
}
