package profiles

/** Told what installing the app's baseline profile did. */
interface InstallCallback {
    fun onProfileCompressed()
    fun onResultReceived(status: Int, obj: Any?)
}
