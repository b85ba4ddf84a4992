package storage

import preferences.AppPreferences

/** Writes [value] under [key] with the setter of its type. */
fun savePreference(prefs: AppPreferences, key: String, value: Any?) {
    val editor = prefs.preferences.edit()
    when (value) {
        is Boolean -> editor.putBoolean(key, value)
        is Int -> editor.putInt(key, value)
        else -> editor.putString(key, value as String?)
    }
    editor.apply()
}
