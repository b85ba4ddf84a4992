package app.loader

/** Loads a model's data (a Glide-style model loader). */
interface DataLoader

/** Hands out the loader for a (model, data) pair. */
interface LoaderRegistry {
    fun build(model: Class<*>, data: Class<*>): DataLoader
}

/** Builds a loader from the registry's loaders. */
fun interface LoaderFactory {
    fun buildModelLoader(registry: LoaderRegistry): DataLoader
}

/** Loads through [delegate]; [kind] picks the model it converts first. */
class DelegatingLoader(val delegate: DataLoader, val kind: Int) : DataLoader

/** Loads a stream through [delegate]. */
class StreamLoader(val delegate: DataLoader) : DataLoader

/** Loads with what [factory] opens; [kind] picks the data type. */
class FactoryLoader(val factory: Any, val kind: Int) : DataLoader
