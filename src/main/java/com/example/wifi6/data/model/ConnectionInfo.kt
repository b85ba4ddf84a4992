package com.example.wifi6.data.model

// One network of a Wi-Fi scan; level is the signal in dBm.
data class ConnectionInfo(
    val ssid: String,
    val bssid: String,
    val frequency: Int,
    val level: Int,
    val securityType: String,
)
