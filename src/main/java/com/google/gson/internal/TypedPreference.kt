/*
 * A property delegate over AppPreferences. The runtime type of the default chooses the read,
 * getInt for Int and getString otherwise, and every write goes through savePreference.
 */
package com.google.gson.internal

import preferences.AppPreferences
import storage.savePreference
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** Int or String preference of AppPreferences under [key], [defaultValue] while the key is absent. */
@Suppress("ClassName", "UNCHECKED_CAST")
class TypedPreference<T>(private val key: String, private val defaultValue: T) : ReadWriteProperty<AppPreferences, T> {
    /**
     * A null default takes the String branch; a default of any other non-Int type fails the cast
     * to String?.
     */
    override fun getValue(thisRef: AppPreferences, property: KProperty<*>): T = when (defaultValue) {
        is Int -> thisRef.preferences.getInt(key, defaultValue)
        else -> thisRef.preferences.getString(key, defaultValue as String?)
    } as T

    override fun setValue(thisRef: AppPreferences, property: KProperty<*>, value: T) =
        savePreference(thisRef, key, value)
}
