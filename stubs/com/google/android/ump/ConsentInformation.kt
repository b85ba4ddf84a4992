// Stand-in for Google UMP com.google.android.ump.ConsentInformation: consent is not required, so ads may be requested.
package com.google.android.ump

import android.app.Activity

class ConsentInformation internal constructor() {
    /** NOT_REQUIRED unless a test sets REQUIRED: the user was asked and gave no consent. */
    var consentStatus = NOT_REQUIRED

    fun canRequestAds() = consentStatus != REQUIRED

    fun requestConsentInfoUpdate(
        activity: Activity, params: ConsentRequestParameters,
        onUpdated: () -> Unit, onFailure: (Any?) -> Unit,
    ) = onUpdated()

    fun reset() {}

    companion object {
        const val NOT_REQUIRED = 1
        const val REQUIRED = 2
    }
}
