package loader

import android.content.res.AssetManager
import android.net.Uri
import fetch.AssetPathFetcher
import fetch.DataFetcher

interface AssetFetcherFactory {
    fun buildFetcher(manager: AssetManager, path: String): AssetPathFetcher
}

interface UriFetcherFactory {
    fun buildFetcher(uri: Uri): DataFetcher
}

/** The factory for loaders that need no other loader. */
object DefaultFactory
