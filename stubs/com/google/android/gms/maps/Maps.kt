// Stand-in for Google Maps (play-services-maps): a plain fragment whose map keeps the markers,
// camera and my-location flags the code sets. Nothing is drawn but an empty placeholder view.
package com.google.android.gms.maps

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(googleMap: GoogleMap)
}

class CameraUpdate internal constructor(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

class UiSettings {
    var isMyLocationButtonEnabled = false
}

class GoogleMap internal constructor() {
    val markers = mutableListOf<MarkerOptions>()
    var cameraPosition: CameraUpdate? = null
        private set
    var isMyLocationEnabled = false
    val uiSettings = UiSettings()

    fun addMarker(options: MarkerOptions) {
        markers.add(options)
    }

    fun animateCamera(update: CameraUpdate) {
        cameraPosition = update
    }
}

class SupportMapFragment : Fragment() {
    private val map = GoogleMap()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        View(inflater.context).apply { setBackgroundColor(Color.rgb(0xE8, 0xF3, 0xFF)) }

    /** Like the real map, the callback comes later on the main thread. */
    fun getMapAsync(callback: OnMapReadyCallback) {
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}
