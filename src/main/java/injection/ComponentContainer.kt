package injection

import components.QualifiedKey

/** Hands out registered components by key. */
interface ComponentContainer {
    fun get(key: QualifiedKey): Any?
    fun getAll(key: QualifiedKey): Set<Any?>
}
