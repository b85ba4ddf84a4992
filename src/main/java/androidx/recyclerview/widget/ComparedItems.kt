package androidx.recyclerview.widget

/** A diagonal's start x, as ItemComparator kind 1 orders them. */
class DiagonalStart(@JvmField val startX: Int)

/** A prefetch task: immediate, view velocity, distance to the item, and the view. */
class PrefetchTask(@JvmField val immediate: Boolean, @JvmField val viewVelocity: Int, @JvmField val distanceToItem: Int, @JvmField val view: Any?)
