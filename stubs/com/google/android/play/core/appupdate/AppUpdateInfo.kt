// Stand-in for Play Core's AppUpdateInfo (com.google.android.play:app-update): the available version
// code and the update availability (1 none, 2 available).
package com.google.android.play.core.appupdate

class AppUpdateInfo(private val availableVersionCode: Int, private val updateAvailability: Int) {
    fun availableVersionCode() = availableVersionCode

    fun updateAvailability() = updateAvailability
}
