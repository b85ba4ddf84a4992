/*
 * Decides how the splash continues based on whether the active network reports internet
 * capability. When online, it applies the update config, sets Firebase Remote Config limits (30 s
 * fetch timeout, at most one fetch per hour) and starts a fetch. The fetch's completion listener
 * receives a SplashLambda with index 2, so the flow continues after the fetch. When offline, it
 * waits three seconds and navigates on.
 */
package app.splash

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.example.wifi6.ui.splash.SplashActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kotlinx.coroutines.delay

suspend fun networkCheckCoroutine(activity: SplashActivity) {
    val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = manager.activeNetwork
    val networkCapabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
    // Both steps can yield null: no active network, or no capabilities for it. Either case counts
    // as disconnected, as does a network without NET_CAPABILITY_INTERNET.
    val isNetworkConnected = networkCapabilities != null &&
        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)

    if (isNetworkConnected) {
        activity.applyRemoteUpdateConfig(activity)
        val sharPref = activity.settings
        // Index 2 takes SplashLambda's fallback branch, which reapplies the update config and
        // launches splashLaunchCoroutine.
        val onFetched = SplashLambda(activity, 2)
        // Fetches remote config; the completion listener continues the splash flow
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setFetchTimeoutInSeconds(30L)
            .setMinimumFetchIntervalInSeconds(3600L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(RemoteConfigCompleteListener(1, sharPref, onFetched))
    } else {
        // The offline path keeps the splash on screen for the same 3 s as splashDelayCoroutine
        // before moving on.
        delay(3000L)
        activity.navigateNext()
    }
}
