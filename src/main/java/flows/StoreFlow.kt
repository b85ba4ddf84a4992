package flows

import R.FileDataStore
import kotlinx.coroutines.flow.Flow

/** The store's data as a flow. */
class StoreFlow(store: FileDataStore) : Flow<Any?> by store.downstreamFlow
