// Stand-in for Firebase com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings.
package com.google.firebase.remoteconfig

/**
 * Defaults are a 60 s timeout and a 12 h interval; a negative timeout passes here, where Firebase
 * throws.
 */
class FirebaseRemoteConfigSettings private constructor(val fetchTimeoutInSeconds: Long, val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var timeout = 60L
        private var interval = 43200L
        fun setFetchTimeoutInSeconds(seconds: Long) = apply { timeout = seconds }
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }
        fun build() = FirebaseRemoteConfigSettings(timeout, interval)
    }
}
