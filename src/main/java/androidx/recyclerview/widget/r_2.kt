package androidx.recyclerview.widget

/** A diagonal's start x, as ItemComparator kind 1 orders them. */
class r_2(@JvmField val a: Int)

/** A prefetch task: immediate, view velocity, distance to the item, and the view. */
class E_2(@JvmField val a: Boolean, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Any?)
