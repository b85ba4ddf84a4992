package com.example.wifi6.data.model

import h6.b_2

/**
 * All three counts are strings, so callers must parse them before doing arithmetic.
 */
data class RateInfo(
    @b_2("exit_app_count")
    val exitAppCount:String,
    @b_2("feature_wifi_list_and_show_password_count")
    val featureWifiCount:String,
    @b_2("return_app_count")
    val returnCountApp:String,
)
