package app.media

import android.media.MediaMetadataRetriever

/** A loaded resource. */
interface DataResource {
    fun get(): Any
}

/** A resource held as bytes. */
class ByteArrayResource(private val bytes: ByteArray) : DataResource {
    override fun get(): Any = bytes
}

/** Points a MediaMetadataRetriever at a resource. */
fun interface RetrieverInitializer {
    fun setRetrieverSource(retriever: MediaMetadataRetriever, resourceId: Any?)
}
