// Stand-in for Google Maps' model classes (play-services-maps): plain values the map keeps.
package com.google.android.gms.maps.model

data class LatLng(val latitude: Double, val longitude: Double)

class MarkerOptions {
    var position: LatLng? = null
        private set
    var title: String? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }

    fun title(text: String?) = apply { title = text }
}
