package app.media

import android.media.MediaMetadataRetriever
import app.fenrivio.DataResource

/** A resource held as bytes. */
class ByteArrayResource(private val bytes: ByteArray) : DataResource {
    override fun get(): Any = bytes
}

/** Points a MediaMetadataRetriever at a resource. */
fun interface RetrieverInitializer {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, resourceId: Any?)
}
