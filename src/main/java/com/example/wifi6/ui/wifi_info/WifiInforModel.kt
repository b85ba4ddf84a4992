package com.example.wifi6.ui.wifi_info

// The screen's name for the Wi-Fi state holder that Koin registers.
typealias WifiInforModel = app.wifiinfo.WifiInfoStateHolder
