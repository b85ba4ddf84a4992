package pooling

import androidx.core.util.Pools

/** A pool of reusable objects. */
interface ObjectPool : Pools.Pool<Any>
