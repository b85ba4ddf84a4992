package fetch

import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import java.io.InputStream

/** Opens the data of one model. */
interface DataFetcher {
    fun open(): Any
}

/** Returns data rewound to its start for the next reader, and frees it. */
interface DataRewinder {
    fun rewindAndGet(): Any
    fun cleanup()
}

/** Opens an asset; [kind] 0 opens it as a stream. */
class AssetPathFetcher(val assets: AssetManager, val path: String, val kind: Int) : DataFetcher {
    override fun open(): InputStream = assets.open(path)
}

/** Opens a content uri; [kind] 1 opens it as a stream. */
class ContentFetcher(val resolver: ContentResolver, val uri: Uri, val kind: Int) : DataFetcher {
    override fun open(): InputStream = resolver.openInputStream(uri)!!
}
