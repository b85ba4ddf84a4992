package app.transcode

import app.encode.LoadOptions
import app.fenrivio.DataResource

fun interface Transcoder {
    fun transcodeBuffer(resourceId: DataResource, options: LoadOptions): DataResource
}
