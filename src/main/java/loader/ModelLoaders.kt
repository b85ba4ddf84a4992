package loader

import android.content.res.AssetManager
import android.content.res.Resources

/** Loads the data of one kind of model (a Glide-style model loader). */
interface ModelLoader

/** Hands out model loaders by model and data type. */
interface LoaderRegistry

/** Builds a model loader from the registry. */
interface ModelLoaderFactory {
    fun build(registry: LoaderRegistry): ModelLoader
}

/** Loads assets of [assets] through the fetchers [factory] builds. */
class AssetLoader(val assets: AssetManager, val factory: Any) : ModelLoader

/** Loads resource ids of [resources] as uris, through [factory]. */
class ResourceLoader(val resources: Resources, val factory: Any) : ModelLoader

/** Loads content uris through the fetchers [factory] builds. */
class UriLoader(val factory: Any) : ModelLoader
