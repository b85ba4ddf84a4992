/*
 * Robolectric tests for the Wi-Fi data models. They cover authentication-mode lookup by name with
 * its fallback, the band label derived from a frequency, and the conversion of scan results into
 * list items. They also cover Parcel round trips of two parcelable models written back to back
 * into one parcel.
 */
package com.example.wifi6.data.model

import android.net.wifi.ScanResult
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelTest {

    @Test
    fun authenticationModeMatchesValueOrFallsBack() {
        assertEquals(WifiAuthenticationMode.WEP, WifiAuthenticationMode.get("WEP"))
        assertEquals(WifiAuthenticationMode.NO_KEY, WifiAuthenticationMode.get("NO_KEY"))
        // A name that matches no value, such as "nopass", falls back to WPA_WPA2.
        assertEquals(WifiAuthenticationMode.WPA_WPA2, WifiAuthenticationMode.get("nopass"))
    }

    @Test
    fun channelWidthByBand() {
        fun info(frequency: Int) = WifiInfoModel(-50, "Home", "", "", "", "", frequency)
        assertEquals("2.4 GHz", info(2437).channelWidth)
        assertEquals("5 GHz", info(5180).channelWidth)
        // Frequencies 2437 and 5180 get the 2.4 GHz and 5 GHz labels, while 5900 gets an empty
        // label.
        assertEquals("", info(5900).channelWidth)
    }

    @Test
    fun scanResultsMapToSecurityTypesAndDropEmptyNames() {
        // SSID and capabilities are public fields of ScanResult, set here directly.
        fun scan(ssid: String?, caps: String?) = ScanResult().apply { SSID = ssid; capabilities = caps }
        val list = listOf(
            scan("a", "[WPA2-PSK-CCMP][WPS][ESS]"), scan("b", "[WPA2-PSK-CCMP][ESS]"),
            scan("c", "[WPA-PSK-TKIP][ESS]"), scan("d", "[WEP][ESS]"), scan("e", "[ESS]"),
            scan("f", ""), scan("", "[WPA2]"), scan(null, "[WPA2]")
        ).toWifiList()
        // The empty and null SSIDs are dropped, and the order of the remaining results is kept.
        assertEquals(listOf("a", "b", "c", "d", "e", "f"), list.map { it.ssid })
        // "a" lists both WPA2 and WPS yet maps to WPS, so WPS is checked first. WPA2 must come
        // before WPA because "[WPA2" contains "WPA". "[ESS]" alone is OPEN, and an empty string
        // gives "".
        assertEquals(listOf("WPS", "WPA2", "WPA", "WEP", "OPEN", ""), list.map { it.securityType })
    }

    @Test
    fun parcelablesRoundTrip() {
        val parcel = Parcel.obtain()
        GenerateWifiModel("Home", "secret", WifiAuthenticationMode.WEP).writeToParcel(parcel, 0)
        val info = WifiInfoModel(-40, "Home", "10.0.0.1", "aa:bb", "72", "4", 5180).apply {
            dns1 = "1.1.1.1"; dns2 = "8.8.8.8"; ipAddress = "10.0.0.5"; status = "ok"
        }
        info.writeToParcel(parcel, 0)
        // Reading starts again from the beginning and must follow write order, because both
        // objects share one parcel.
        parcel.setDataPosition(0)
        assertEquals(GenerateWifiModel("Home", "secret", WifiAuthenticationMode.WEP), GenerateWifiModel.createFromParcel(parcel))
        val back = WifiInfoModel.createFromParcel(parcel)
        // The check includes dns1, dns2, ipAddress and status, which are set after construction,
        // so the parcel must carry them as well.
        assertEquals(listOf(-40, "Home", "10.0.0.1", "aa:bb", "72", "4", 5180, "1.1.1.1", "8.8.8.8", "10.0.0.5", "ok"),
            listOf(back.rssi, back.ssid, back.serverAddress, back.bssid, back.linkSpeed, back.levels, back.frequency,
                back.dns1, back.dns2, back.ipAddress, back.status))
        // Hands the parcel back to the pool that Parcel.obtain draws from.
        parcel.recycle()
    }
}
