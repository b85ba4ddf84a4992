package platform

import app.compat.LibraryVersion

/** The library versions registered outside the component container. */
class VersionRegistry(val kind: Int) {
    val versions = mutableSetOf<LibraryVersion>()

    companion object {
        @JvmField @Volatile var instance: VersionRegistry? = null
    }
}

/** Publishes the container's library versions with the registry's. */
class VersionPublisher(val versions: Set<Any?>, val registry: VersionRegistry)
