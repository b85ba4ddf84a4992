/*
 * Holds a display name with two integer values, resLevel and resBg.
 */
package com.example.wifi6.data.model

data class SignalStrengthModel(
    var name: String,
    var resLevel: Int,
    var resBg: Int
)
