// Stand-in for Google UMP com.google.android.ump.ConsentInformation: consent is not required, so ads may be requested.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {
    val consentStatus get() = NOT_REQUIRED

    fun canRequestAds() = true

    fun requestConsentInfoUpdate(
        activity: Activity, params: ConsentRequestParameters,
        onUpdated: () -> Unit, onFailure: (Any?) -> Unit,
    ) = onUpdated()

    fun reset() {}

    companion object {
        const val NOT_REQUIRED = 1
    }
}
