/*
 * Creates a new model object on each call: index 0 gives a PingResultList with empty items, and
 * any other index gives a PingResultAdapter with empty pingModels and onRefresh set to
 * PingSessionState.instance.
 */
package app.pingtest

import adapters.PingResultAdapter
import adapters.PingResultList

class ModelFactory(val index: Int) : () -> Any {

    override fun invoke() = when (index) {
        0 -> PingResultList().apply {
            this.items = arrayListOf()
        }
        else -> PingResultAdapter().apply {
            onRefresh = adapters.PingSessionState.instance
            pingModels = arrayListOf()
        }
    }

    companion object {
        @JvmField
        val resultListFactory = ModelFactory(0)
        @JvmField
        val resultAdapterFactory = ModelFactory(1)
    }
}
