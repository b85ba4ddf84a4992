/*
 * Once the map is ready, places a titled marker at the given location, animates the camera there
 * at zoom 17 and turns on the my-location layer and its button.
 */
package app.wifilocation

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class LocationMarkerCallback(private val lastKnownLocation: Location) : OnMapReadyCallback {


    override fun onMapReady(googleMap: GoogleMap) {
        try {
                val myLocation = LatLng(
                    lastKnownLocation.latitude,
                    lastKnownLocation.longitude)

                googleMap.addMarker(
                    MarkerOptions()
                        .position(myLocation)
                        .title("You are here...!!")
                )

                googleMap.animateCamera(
                    CameraUpdateFactory
                        .newLatLngZoom(
                            myLocation, 17f
                        )
                )

                // This setter throws without location permission. The catch below only prints the
                // error, and the marker and camera move already made stay in place.
                googleMap.isMyLocationEnabled = true
                googleMap.uiSettings.isMyLocationButtonEnabled = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
