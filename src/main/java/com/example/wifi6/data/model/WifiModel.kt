/*
 * Room entity for table WifiEntity. An id of 0 lets Room generate the key on insert.
 */
package com.example.wifi6.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "WifiEntity")
data class WifiModel(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var ssid: String,
    var password: String = "",
    var securityType: String = "",
    var showPassword: Boolean = false,
    var isConnected: Boolean = false,
    var showAds: Boolean = false,
    var levelStrength: Int = 3
) {
    /**
     * Because it is declared in the body, it is left out of equals, hashCode, copy and toString.
     */
    var selected: Boolean = false
}
