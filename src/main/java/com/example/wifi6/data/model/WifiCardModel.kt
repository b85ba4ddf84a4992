/*
 * Holds nullable sid, password and type strings, each null until set.
 */
package com.example.wifi6.data.model

class WifiCardModel {
    var sid: String? = null
    var password: String? = null
    var type: String? = null
}
