/*
 * Exposes four remote config values through RemoteValueProperty delegates; the string ones pass
 * their own defaults, and the integer ones take the delegate's default of 3.
 */
package app.remoteconfig

data object AdsRemoteConfig : RemoteConfigOwner {
    val updateApp: String by RemoteValueProperty<String>("update_app", "off_pop_up_update")
    val timeShowUpdateApp: Int by RemoteValueProperty<Int>("update_app_times")
    val languageTickNext: String by RemoteValueProperty<String>("language_tick_next", "tick")
    val deviceLanguagePosition: Int by RemoteValueProperty<Int>("device_language_position")
}
