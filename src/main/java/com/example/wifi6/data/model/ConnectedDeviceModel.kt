/*
 * Holds a device's name, address and type as mutable strings defaulting to empty.
 */
package com.example.wifi6.data.model

data class ConnectedDeviceModel(
    var nameDevice: String = "",
    var addressDevice: String = "",
    var typeDevice: String = ""
)
