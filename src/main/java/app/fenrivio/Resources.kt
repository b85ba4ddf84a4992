package app.fenrivio

/** A loaded resource. */
interface DataResource {
    fun get(): Any
}

/** Writes a cache entry's data to its file; false when nothing was written. */
fun interface CacheWriter {
    fun write(file: java.io.File): Boolean
}

/** A pool of arrays, as ComponentHub kind 9 makes. */
class ArrayUtil
