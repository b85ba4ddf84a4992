// Stand-in for AdMob com.google.android.gms.ads.RequestConfiguration (test device ids).
package com.google.android.gms.ads

/**
 * Keeps only test device ids, unlike the real class.
 */
class RequestConfiguration private constructor(val testDeviceIds: List<String>) {
    fun toBuilder() = Builder().setTestDeviceIds(testDeviceIds)

    class Builder {
        private var ids: List<String> = emptyList()
        fun setTestDeviceIds(testDeviceIds: List<String>) = apply { ids = testDeviceIds }
        fun build() = RequestConfiguration(ids)
    }
}
