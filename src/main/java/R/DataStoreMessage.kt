package R

import kotlinx.coroutines.CompletableDeferred

/** A message to the DataStore's actor. */
sealed class DataStoreMessage

/** An update request; [ack] completes with the new data, or with the failure. */
class DataStoreUpdate(@JvmField val ack: CompletableDeferred<Any?>) : DataStoreMessage()
