package app.encode

import java.io.File

/** A cache key. */
interface CacheKey

/** Writes a resource to a file; false when the write failed. */
interface FileEncoder {
    fun encodeToFile(resourceId: Any?, output: File, options: LoadOptions): Boolean
}
