// Stand-in for AdMob com.google.android.gms.ads.LoadAdError, the error a failed load reports.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain) {
    companion object {
        /** Posts the SDK's "no fill" answer (code 3) on the main looper, as a real load reports it. */
        internal fun postNoFill(deliver: (LoadAdError) -> Unit) {
            Handler(Looper.getMainLooper()).post { deliver(LoadAdError(3, "No fill.", "com.google.android.gms.ads")) }
        }

        /** Posts the load's answer: the ad a test queued with fillNext, else "no fill". */
        internal fun <T> answer(fills: ArrayDeque<T>, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) {
            val ad = fills.removeFirstOrNull() ?: return postNoFill(failed)
            Handler(Looper.getMainLooper()).post { loaded(ad) }
        }
    }
}
