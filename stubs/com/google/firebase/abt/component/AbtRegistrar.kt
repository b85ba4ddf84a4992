// Stand-in for Firebase A/B Testing's component registrar: A/B testing is not part of the stand-ins,
// so its factory makes no component.
package com.google.firebase.abt.component

object AbtRegistrar {
    @JvmStatic
    fun a(container: Any?): Any? = null
}
