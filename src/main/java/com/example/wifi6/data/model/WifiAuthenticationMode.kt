/*
 * Three authentication modes keyed by a string; get returns WPA_WPA2 when no value matches.
 */
package com.example.wifi6.data.model


enum class WifiAuthenticationMode(val value: String) {
    WPA_WPA2("WPA/WPA2"), WEP("WEP"), NO_KEY("NO_KEY");

    companion object {
        fun get(key: String) = entries.find { it.value == key } ?: WPA_WPA2
    }
}
