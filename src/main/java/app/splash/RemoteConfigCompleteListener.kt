package app.splash

import app.remoteconfig.AdsRemoteConfig
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import preferences.AppPreferences

// The splash's remote-config completion listener (kind 1): copies the values in force into the
// preferences and then continues the splash, also when the fetch failed (defaults are in force).
class RemoteConfigCompleteListener(private val kind: Int, private val prefs: AppPreferences, private val onFetched: () -> Any?) :
    OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        prefs.updateApp = AdsRemoteConfig.updateApp
        prefs.timeShowUpdateApp = AdsRemoteConfig.timeShowUpdateApp
        prefs.languageTickNext = AdsRemoteConfig.languageTickNext
        prefs.deviceLanguagePosition = AdsRemoteConfig.deviceLanguagePosition
        onFetched()
    }
}
