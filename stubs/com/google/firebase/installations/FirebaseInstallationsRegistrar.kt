// Stand-in for Firebase Installations' registrar: no installation id is made here.
package com.google.firebase.installations

object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(container: Any?): Any? = null
}
