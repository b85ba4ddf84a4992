package app.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Owner of remote values read through RemoteValueProperty. */
interface RemoteConfigOwner

object FeatureFlags {
    /** Default of every remote value by key; each one registered becomes Remote Config's default. */
    val registry: MutableMap<String, Any> = object : HashMap<String, Any>() {
        override fun put(key: String, value: Any): Any? =
            super.put(key, value).also { FirebaseRemoteConfig.getInstance().setDefaultsAsync(this) }
    }

    // Layout switches with no remote key in the app: their defaults (off) stay in force.
    val loadIdAdsNativeButtomBottomAdapted = false
    val useAlternativeLayout = false
}
