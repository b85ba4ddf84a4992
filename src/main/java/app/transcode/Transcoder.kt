/*
 * A one-method contract that turns one DataResource into another under given LoadOptions.
 */
package app.transcode

import app.encode.LoadOptions
import app.media.DataResource

fun interface Transcoder {
    fun transcodeBuffer(resourceId: DataResource, options: LoadOptions): DataResource
}
