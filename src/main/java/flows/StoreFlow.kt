package flows

import R.StoreProvider
import kotlinx.coroutines.flow.Flow

/** The store's data as a flow. */
class StoreFlow(store: StoreProvider) : Flow<Any?> by store.downstreamFlow
