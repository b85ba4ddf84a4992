/*
 * Maps three counters from JSON through Gson field names, keeping them as strings rather than
 * numbers.
 */
package com.example.wifi6.data.model

import com.google.gson.annotations.SerializedName

data class RateInfo(
    @SerializedName("exit_app_count")
    val exitAppCount:String,
    @SerializedName("feature_wifi_list_and_show_password_count")
    val featureWifiCount:String,
    @SerializedName("return_app_count")
    val returnCountApp:String,
)
