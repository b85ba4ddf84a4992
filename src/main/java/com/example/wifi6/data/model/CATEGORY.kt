/*
 * Enumerates eleven feature kinds, whose ordinals follow this declaration order.
 */
package com.example.wifi6.data.model

enum class CATEGORY { SHOW_PASSWORD, SPEED_TEST, CONNECTED_DEVICES, PING_TEST, PASSWORD_GENERATE, SCAN_QR, HOTSPOT, SIGNAL_STRENGTH, WIFI_LOCATION, PHONE_INFO, WIFI_INFO }
