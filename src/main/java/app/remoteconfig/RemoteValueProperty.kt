/*
 * Reads a remote config value for a delegated property, with the type fixed by the constructor
 * used. Integer properties read the activated configs as a Long, then fall back to the defaults
 * cache, then to 0, and are truncated to Int. String properties go straight to
 * FirebaseRemoteConfig.getString. The default that the base class registers for the key is 3 for
 * integers or the given string otherwise.
 */
package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig.ConfigGetParameterHandler as ParameterHandler
import kotlin.reflect.KProperty
import org.json.JSONException

class RemoteValueProperty<T : Any> : RemoteConfigProperty<T> {
    /**
     * The integer form hands 3 to the base class as the default it registers for the key.
     */
    constructor (key: String) : super(key, 3) {
        type = INT
    }

    constructor (key: String, defaultValue: String) : super(key, defaultValue) {
        type = STRING
    }

    companion object {
        private const val INT = 0
        private const val STRING = 1
    }

    /**
     * Each constructor sets this to INT or STRING, and it picks the branch taken in getValue.
     */
    private val type: Int

    override fun getValue(thisRef: RemoteConfigOwner, property: KProperty<*>): T {
        return when (type) {
            INT -> {
                val handler = RemoteConfig.getInstance().parameterHandler
                val activatedCache = handler.activatedCache
                val activatedContainer = activatedCache.getConfigs()
                val activatedValue: Long? = if (activatedContainer != null) {
                    try {
                        // A missing key or a non-numeric value throws JSONException. That becomes
                        // null, so the defaults cache is tried next.
                        activatedContainer.configs.getLong(key)
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                val longValue: Long
                if (activatedValue != null) {
                    // Listeners are notified only when the value comes from the activated configs,
                    // not when it comes from the defaults or the zero fallback.
                    handler.callListeners(activatedCache.getConfigs(), key)
                    longValue = activatedValue
                } else {
                    // Fall back to the default values when no activated value exists
                    var defaultValue: Long? = null
                    val defaultContainer = handler.defaultsCache.getConfigs()
                    if (defaultContainer != null) {
                        try {
                            defaultValue = defaultContainer.configs.getLong(key)
                        } catch (e: JSONException) {
                        }
                    }
                    if (defaultValue != null) {
                        longValue = defaultValue
                    } else {
                        ParameterHandler.logParameterMissing(key, "Long")
                        longValue = 0L
                    }
                }
                // Keeps only the low 32 bits, so 4294967297 becomes 1.
                longValue.toInt()
            }
            else -> RemoteConfig.getInstance().getString(key)
        } as T
    }
}
