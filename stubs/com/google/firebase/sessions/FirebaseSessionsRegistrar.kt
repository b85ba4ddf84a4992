// Stand-in for Firebase Sessions' registrar: sessions are not tracked here, so its factories make nothing.
package com.google.firebase.sessions

object FirebaseSessionsRegistrar {
    @JvmStatic fun a(container: Any?): Any? = null
    @JvmStatic fun b(container: Any?): Any? = null
    @JvmStatic fun c(container: Any?): Any? = null
    @JvmStatic fun d(container: Any?): Any? = null
    @JvmStatic fun e(container: Any?): Any? = null
    @JvmStatic fun f(container: Any?): Any? = null
}
