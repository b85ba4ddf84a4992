// Stand-in for Firebase com.google.firebase.remoteconfig.FirebaseRemoteConfig: a fetch finds nothing,
// so no value is ever activated and every read is served from the defaults the app sets.
package com.google.firebase.remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.json.JSONObject

class FirebaseRemoteConfig private constructor() {
    /** The values of one cache: activated (fetched) or defaults. */
    class ConfigContainer(val configs: JSONObject)

    class ConfigCacheClient {
        private var container: ConfigContainer? = null
        fun getConfigs() = container
        internal fun put(values: Map<String, Any>) {
            container = ConfigContainer(JSONObject(values))
        }
    }

    /** Reads a key from the activated values, else the defaults (Firebase's ConfigGetParameterHandler). */
    class ConfigGetParameterHandler {
        val activatedCache = ConfigCacheClient()
        val defaultsCache = ConfigCacheClient()

        fun callListeners(container: ConfigContainer?, key: String) {}

        fun getString(key: String): String =
            activatedCache.getConfigs()?.configs?.optString(key, null)
                ?: defaultsCache.getConfigs()?.configs?.optString(key, null)
                ?: "".also { logParameterMissing(key, "String") }

        companion object {
            @JvmStatic
            fun logParameterMissing(key: String, type: String) {
                Log.w("FirebaseRemoteConfig", "No value of type '$type' exists for parameter key '$key'.")
            }
        }
    }

    val parameterHandler = ConfigGetParameterHandler()
    var configSettings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        configSettings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        parameterHandler.defaultsCache.put(defaults)
        return Tasks.forResult(null)
    }

    /** Completes with false: nothing was fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String) = parameterHandler.getString(key)

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
