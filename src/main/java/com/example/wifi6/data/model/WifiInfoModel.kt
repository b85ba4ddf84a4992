/*
 * Carries one Wi-Fi connection snapshot between Android components through a Parcel. The seven
 * constructor values are fixed, and the four mutable strings are filled in after construction.
 * writeToParcel and the Parcel constructor must stay in lockstep: the seven constructor values
 * come first, then dns1, dns2, ipAddress and status. A null string read back becomes empty.
 */
package com.example.wifi6.data.model

import android.os.Parcel
import android.os.Parcelable

class WifiInfoModel(
    val rssi: Int,
    val ssid: String,
    val serverAddress: String,
    val bssid: String,
    val linkSpeed: String,
    val levels: String,
    val frequency: Int
) :
    Parcelable {
    /**
     * Derived from frequency on each read and never parcelled: 2437 gives "2.4 GHz", 5180 gives "5
     * GHz", and a value outside both ranges, such as 5900, gives an empty string.
     */
    val channelWidth: String
        get() = if (frequency in 2412..2484) "2.4 GHz"
        else if (frequency in 5170..5825) "5 GHz"
        else ""
    /**
     * These are assigned after construction, so they default to empty until the caller sets them.
     */
    var dns1: String = ""
    var dns2: String = ""
    var ipAddress: String = ""
    var status: String = ""

    /**
     * The order must match the Parcel constructor exactly, because reordering either side shifts
     * every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rssi)
        parcel.writeString(ssid)
        parcel.writeString(serverAddress)
        parcel.writeString(bssid)
        parcel.writeString(linkSpeed)
        parcel.writeString(levels)
        parcel.writeInt(frequency)
        parcel.writeString(dns1)
        parcel.writeString(dns2)
        parcel.writeString(ipAddress)
        parcel.writeString(status)
    }

    override fun describeContents(): Int {
        return 0
    }


    /**
     * The Parcelable framework needs this companion object to be named CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<WifiInfoModel> {
        override fun createFromParcel(parcel: Parcel): WifiInfoModel {
            return WifiInfoModel(parcel)
        }

        override fun newArray(size: Int): Array<WifiInfoModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * It reads the constructor values and then the four mutable strings in the same order they
     * were written.
     */
    constructor(parcel: Parcel) : this(
        rssi = parcel.readInt(),
        ssid = parcel.readString() ?: "",
        serverAddress = parcel.readString() ?: "",
        bssid = parcel.readString() ?: "",
        linkSpeed = parcel.readString() ?: "",
        levels = parcel.readString() ?: "",
        frequency = parcel.readInt(),
    ) {
        dns1 = parcel.readString() ?: ""
        dns2 = parcel.readString() ?: ""
        ipAddress = parcel.readString() ?: ""
        status = parcel.readString() ?: ""
    }
}
