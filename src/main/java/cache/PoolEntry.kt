package cache

/** A disk cache whose journal is trimmed and rewritten once enough redundant entries pile up. */
interface PoolEntry {
    /** The journal writer; null once the cache is closed. */
    val writer: Any?
    var redundantOpCount: Int
    fun trim()
    fun isRebuildRequired(): Boolean
    fun rebuild()
}
