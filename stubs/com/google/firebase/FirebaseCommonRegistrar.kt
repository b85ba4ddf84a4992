// Stand-in for Firebase's FirebaseCommonRegistrar: a() makes a value safe for a library-version
// string (spaces and slashes become underscores).
package com.google.firebase

object FirebaseCommonRegistrar {
    @JvmStatic
    fun a(value: String) = value.replace(' ', '_').replace('/', '_')
}
