/*
 * Opens the private SharedPreferences file named com.google.firebase.messaging for the given
 * context.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** Firebase Messaging's own preferences file. */
object PrefsProvider {
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}
