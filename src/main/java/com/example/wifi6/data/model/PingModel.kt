/*
 * Room entity for one ping result; an id of 0 lets Room generate the key.
 */
package com.example.wifi6.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PingModel(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,
    var domain: String = "",
    var min: Float,
    var max: Float,
    var average: Float,
    var time: Long,
    var packageLoss: Double
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    var selected: Boolean = false
}
