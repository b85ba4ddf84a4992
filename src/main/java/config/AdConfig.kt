package config

import android.app.Application

/**
 * The ad layer's settings, given by the Application at start: [mediationProvider] 0 routes every
 * load through AdMob, 1 through AppLovin MAX.
 */
class AdConfig(
    @JvmField val application: Application,
    @JvmField val mediationProvider: Int = 0,
    @JvmField val appOpenEnabled: Boolean = false,
    @JvmField val appOpenAdUnitId: String = "",
    @JvmField val testDeviceIds: List<String> = emptyList(),
    @JvmField val enableAdResume: Boolean = false,
    @JvmField val appOpenAdId: String = "",
    @JvmField val resumeAdId: String? = null,
)
