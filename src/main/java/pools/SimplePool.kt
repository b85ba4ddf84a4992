package pools

typealias SimplePool = androidx.core.util.Pools.SimplePool<Any>
