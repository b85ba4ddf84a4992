package R

import kotlinx.coroutines.CompletableDeferred

/** A message to the DataStore's actor. */
sealed class q_2

/** An update request; [b] completes with the new data, or with the failure. */
class p_2(@JvmField val b: CompletableDeferred<Any?>) : q_2()
