package app.remoteconfig

import logtree.LogTree
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

abstract class RemoteConfigProperty<T : Any>(
    protected val key: String,
    protected val defaultValue: Any
) : ReadOnlyProperty<RemoteConfigOwner, T> {

    // Registers the default value of the key when the delegate is bound to its property.
    operator fun provideDelegate(thisRef: AdsRemoteConfig, property: KProperty<*>): RemoteConfigProperty<T> {
        // A key bound twice keeps its first registered default; the second binding is only logged
        // as an error.
        if (FeatureFlags.registry.containsKey(key)) {
            LogTree.logError()
        } else {
            FeatureFlags.registry[key] = defaultValue
        }
        return this
    }
}
