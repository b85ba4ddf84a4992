package cache

/** Key of one cached value within a descriptor's cache. */
class CacheKey
