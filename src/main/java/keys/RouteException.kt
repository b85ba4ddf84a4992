package keys

import cache.CacheKey

/** Holds the cache key in use for descriptor lookups. */
object RouteException {
    val key = CacheKey()
}
