/*
 * Maps platform scan results to WifiModel entries, taking the security label from the capabilities
 * string.
 */
@file:JvmName("WifiModelKt")

package com.example.wifi6.data.model

import android.net.wifi.ScanResult

/**
 * WPS wins over every other token, so a string with both WPA2 and WPS gives "WPS". No match gives
 * "OPEN", and empty capabilities give an empty string.
 */
fun ScanResult.mapToWifi() = WifiModel(
    ssid = this.SSID,
    // "WPA2" is checked before "WPA", since every WPA2 capability string also contains "WPA"
    securityType = if (this.capabilities.isNullOrEmpty()) "" else if (this.capabilities.contains("WPS")) "WPS" else if (this.capabilities.contains(
            "WPA2"
        )
    ) "WPA2" else if (this.capabilities.contains(
            "WPA"
        )
    ) "WPA" else if (this.capabilities.contains("WEP")) "WEP" else "OPEN"
)

/**
 * Skips results whose SSID is null or empty, and the remaining entries keep their scan order.
 */
fun List<ScanResult>.toWifiList(): List<WifiModel> {
    return filter { !it.SSID.isNullOrEmpty() }.mapIndexed { index, scanResult ->
        scanResult.mapToWifi()
    }
}
