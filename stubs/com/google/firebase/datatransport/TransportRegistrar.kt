// Stand-in for Firebase's data-transport registrar: nothing is sent from here, so no transport is made.
package com.google.firebase.datatransport

object TransportRegistrar {
    @JvmStatic fun a(container: Any?): Any? = null
    @JvmStatic fun b(container: Any?): Any? = null
    @JvmStatic fun c(container: Any?): Any? = null
}
