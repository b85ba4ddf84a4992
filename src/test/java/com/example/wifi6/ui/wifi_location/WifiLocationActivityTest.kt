/*
 * Checks the Wi-Fi location screen. Its map marks the last known GPS fix only when location
 * permission is granted. A scan fills a nearby list that merges duplicate SSIDs, marks the
 * connected network and saves each network once. Each test starts from a fresh database and
 * launches with location services on and a fixed last known position. The last test also toggles
 * the status label and checks the layout guideline that moves with it.
 */
package com.example.wifi6.ui.wifi_location

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.constraintlayout.widget.ConstraintLayout
import app.wifi.store.AppDatabase
import app.wifi.store.WifiListQuery
import com.example.wifi6.R
import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.ui.ToolsDevice
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WifiLocationActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabase() {
        // Drops the database singleton, so rows saved in one test do not show up in the next.
        WifiDatabase.instance = null
    }

    private fun launch(): WifiLocationActivity {
        val lm = app.getSystemService(LocationManager::class.java)!!
        shadowOf(lm).setLocationEnabled(true)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // 21.03, 105.85 is the position the marker test expects to see.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 21.03; longitude = 105.85; time = 1000
        })
        val activity = Robolectric.buildActivity(WifiLocationActivity::class.java).setup().get()
        // Runs tasks posted during setup before the test reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun WifiLocationActivity.map(): GoogleMap {
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // getMapAsync delivers the map through the main looper, so the looper is idled before map
        // is read; !! fails the test if no map arrived.
        shadowOf(Looper.getMainLooper()).idle()
        return map!!
    }

    @Test
    fun withLocationTheMapMarksTheLastKnownPlaceAtZoom17() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val map = launch().map()
        assertEquals(listOf("You are here...!!" to LatLng(21.03, 105.85)), map.markers.map { it.title to it.position })
        assertEquals(17f, map.cameraPosition!!.zoom)
        assertEquals(true, map.isMyLocationEnabled)
    }

    @Test
    fun withoutPermissionNoMarkerIsPlaced() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val map = launch().map()
        assertEquals(0, map.markers.size)
        assertFalse(map.isMyLocationEnabled)
    }

    @Test
    fun aScanFillsTheNearbyListOnceMergedAndMarkedAndStartStopToggles() {
        ToolsDevice.connectWifi(app)
        shadowOf(app.getSystemService(WifiManager::class.java)).setScanResults(
            listOf("Home", "Cafe", "Home").map { ScanResult().apply { SSID = it; capabilities = "[ESS]" } })
        val activity = launch()
        ToolsDevice.waitFor { activity.resultsAdapter.itemCount > 0 }
        // Home, the connected network, is marked, and its duplicate from the scan is dropped.
        assertEquals(listOf("Home" to true, "Cafe" to false), activity.resultsAdapter.wifiModels.map { it.ssid to it.selected })
        val saved = runBlocking(Dispatchers.IO) { WifiListQuery(GlobalContext.get().get<AppDatabase>()).run() }
        // The database holds each SSID once, in scan order.
        assertEquals(listOf("Home", "Cafe"), saved.map { it.ssid })

        val status = activity.binding.tvStatus
        val percent = { (activity.binding.guideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent }
        // Each click flips the state: first to finished with the guideline at 0.28, then back to
        // started at 0.4.
        status.performClick()
        assertEquals(app.getString(R.string.finished) to 0.28f, status.text.toString() to percent())
        status.performClick()
        assertEquals(app.getString(R.string.started) to 0.4f, status.text.toString() to percent())
    }
}
