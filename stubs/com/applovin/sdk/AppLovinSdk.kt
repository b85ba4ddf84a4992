// Stand-in for AppLovin com.applovin.sdk.AppLovinSdk: settings are kept, initialization reports done at once.
package com.applovin.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper

class AppLovinSdk private constructor() {
    val settings = Settings()
    var mediationProvider: String? = null

    fun showMediationDebugger() {}

    class Settings {
        private var verbose = false

        fun setVerboseLogging(enabled: Boolean) {
            verbose = enabled
        }
    }

    fun interface SdkInitializationListener {
        fun onSdkInitialized(configuration: Any?)
    }

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context) = instance

        @JvmStatic
        fun initializeSdk(context: Context, listener: SdkInitializationListener) {
            // Reports done with a null configuration and no setup; the real SDK initializes first
            // and passes its configuration.
            Handler(Looper.getMainLooper()).post { listener.onSdkInitialized(null) }
        }
    }
}
