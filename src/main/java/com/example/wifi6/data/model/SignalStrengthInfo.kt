package com.example.wifi6.data.model

// Signal of a scanned network as the signal list buckets it: the level in dBm.
object SignalStrengthInfo {
    fun calculateSignalStrength(info: ConnectionInfo) = info.level
}
