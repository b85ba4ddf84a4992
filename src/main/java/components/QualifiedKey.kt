package components

import injection.ComponentContainer

/** A component's key: its type, and the annotation that qualifies it (none for [of]). */
data class QualifiedKey(val qualifier: Class<*>?, val type: Class<*>) {
    companion object {
        fun of(type: Class<*>) = QualifiedKey(null, type)
    }
}

/** Builds a component from the components it depends on. */
fun interface InstanceFactory {
    fun create(container: ComponentContainer): Any?
}
