// Stand-in for Firebase's component container types (com.google.firebase.components): a container
// hands out components by (qualifier, type); a factory builds one from the container.
package com.google.firebase.components

data class Qualified<T>(val qualifier: Class<out Annotation>, val type: Class<T>)

interface ComponentContainer {
    fun <T> get(qualified: Qualified<T>): T
}

fun interface ComponentFactory<T> {
    fun create(container: ComponentContainer): T
}
