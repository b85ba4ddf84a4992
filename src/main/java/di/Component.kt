package di

import common.Registry

/** Builds a component from the registry's other components. */
fun interface ComponentFactory {
    fun create(components: Registry): Any?
}

/** A registered component and the factory that builds it. */
class Component(@JvmField val factory: ComponentFactory)
