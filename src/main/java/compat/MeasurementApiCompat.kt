package compat

import android.os.Build
import android.os.ext.SdkExtensions

/** Checks that the platform's measurement API has a call before it is made (AdServices extension 4). */
object MeasurementApiCompat {
    private fun ensure(call: String) {
        check(Build.VERSION.SDK_INT >= 33 && SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES) >= 4) {
            "$call is not available on this device"
        }
    }

    fun ensureDeletionSupport() = ensure("deleteRegistrations")
    fun ensureWebSourceSupport() = ensure("registerWebSource")
    fun ensureWebTriggerSupport() = ensure("registerWebTrigger")
}
