// Stand-in for AdMob com.google.android.gms.ads.MobileAds: initialization completes at once, with no adapters.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    private var configuration = RequestConfiguration.Builder().build()

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        // Calls back at once with a null status; the real SDK passes an InitializationStatus.
        listener.onInitializationComplete(null)
    }

    @JvmStatic
    fun setRequestConfiguration(requestConfiguration: RequestConfiguration) {
        configuration = requestConfiguration
    }

    @JvmStatic
    fun getRequestConfiguration() = configuration
}
