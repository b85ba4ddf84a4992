package settings

import androidx.datastore.preferences.core.stringPreferencesKey

/** One stored setting value. */
data class SettingValue(val value: String)

object SettingsKeys {
    val VALUE_KEY = stringPreferencesKey("value")
}

/** The DataStore of the settings the value is read from. */
class SettingsRepository
