package permissions

import android.Manifest

// The permissions a Wi-Fi scan needs to return results.
object PermissionConstants {
    val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE)
}
