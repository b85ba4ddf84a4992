package app.cache

import app.encode.CacheKey
import app.fenrivio.CacheWriter
import java.io.File

/** A disk cache: the file cached under a key, and writing a new entry. */
interface DiskStore {
    fun getOutputFile(key: CacheKey): File?
    fun onDecodeComplete(key: CacheKey, writer: CacheWriter)
}
