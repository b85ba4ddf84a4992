// Stand-in for Google Play services' PlatformVersion (play-services-basement): API level checks.
package com.google.android.gms.common.util

import android.os.Build

object PlatformVersion {
    @JvmStatic
    fun isAtLeastQ(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
}
