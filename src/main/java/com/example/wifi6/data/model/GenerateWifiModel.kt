/*
 * Carries an SSID, password and authentication mode through a Parcel, writing and reading the
 * three strings in the same fixed order.
 */
package com.example.wifi6.data.model

import android.os.Parcel
import android.os.Parcelable

data class GenerateWifiModel(
    val ssid: String, val password: String, val authenticationMode: WifiAuthenticationMode
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ssid)
        parcel.writeString(password)
        // The mode is stored by its constant name, not its value string.
        parcel.writeString(authenticationMode.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<GenerateWifiModel> {
        override fun createFromParcel(parcel: Parcel): GenerateWifiModel {
            // Reads must follow the write order; a null string or an unknown mode name throws.
            return GenerateWifiModel(
                parcel.readString()!!, parcel.readString()!!, WifiAuthenticationMode.valueOf(
                    parcel.readString()!!
                )
            )
        }

        override fun newArray(size: Int): Array<GenerateWifiModel?> {
            return arrayOfNulls(size)
        }
    }
}
