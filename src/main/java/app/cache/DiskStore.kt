package app.cache

import app.encode.CacheKey
import java.io.File

/** Writes a cache entry's data to its file; false when nothing was written. */
fun interface CacheWriter {
    fun write(file: java.io.File): Boolean
}

/** A disk cache: the file cached under a key, and writing a new entry. */
interface DiskStore {
    fun getOutputFile(key: CacheKey): File?
    fun onDecodeComplete(key: CacheKey, writer: CacheWriter)
}
