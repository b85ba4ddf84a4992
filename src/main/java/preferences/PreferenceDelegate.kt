/*
 * Backs Boolean properties of AppPreferences with one SharedPreferences key each. Reads come from
 * the owner's preferences with defaultValue, which is true unless given, and writes are handed to
 * savePreference.
 */
package preferences

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import storage.savePreference

// Delegate for handling preferences
class PreferenceDelegate(private val key: String, private val defaultValue: Boolean = true) :
    ReadWriteProperty<AppPreferences, Boolean> {

    /**
     * Since the when subject is Boolean::class, the Boolean branch is the one that matches, so the
     * result is getBoolean(key, defaultValue). For example, an unset key with the default true
     * returns true.
     */
    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): Boolean {
        val prefs = thisRef.preferences
        // Reads the stored value with the getter matching the delegate's value type
        return when (Boolean::class) {
            String::class -> prefs.getString(key, defaultValue as? String) ?: defaultValue
            Int::class -> prefs.getInt(key, defaultValue as? Int ?: 0)
            Long::class -> prefs.getLong(key, defaultValue as? Long ?: 0L)
            Float::class -> prefs.getFloat(key, defaultValue as? Float ?: 0f)
            Boolean::class -> prefs.getBoolean(key, defaultValue as Boolean)
            else -> throw IllegalArgumentException("Unsupported data type")
        } as Boolean
    }

    /**
     * Reads go through thisRef.preferences, but writes go through savePreference, which receives
     * the owner and the same key.
     */
    override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: Boolean) {
        savePreference(thisRef, key, value)
    }
}
