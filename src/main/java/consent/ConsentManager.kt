/*
 * Wraps UMP's ConsentInformation, which SwitchedLambda kind 4 creates lazily on first use.
 * requestConsent can clear the stored consent first, then asks UMP for an update with default
 * request parameters.
 */
package consent

import R.SwitchedLambda
import android.app.Activity
import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters

/** Asks UMP for the user's consent state before ads are requested (also reached as admob.ConsentManager). */
class ConsentManager(val context: Context) {
    private val information = lazy(SwitchedLambda(this, 4))
    val consentInformation get() = information.value as ConsentInformation

    fun requestConsent(debug: Boolean, testDeviceId: String, reset: Boolean) {
        if (reset) consentInformation.reset()
        // The context must be an Activity or the cast throws; both the success and the failure
        // callbacks are empty.
        consentInformation.requestConsentInfoUpdate(context as Activity, ConsentRequestParameters.Builder().build(), {}, {})
    }
}

object ConsentUtils {
    /**
     * Reads the consent state UMP has stored; it does not start a request.
     */
    fun canRequestAds(information: ConsentInformation) = information.canRequestAds()
}
