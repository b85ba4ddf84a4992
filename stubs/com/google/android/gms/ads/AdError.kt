// Stand-in for Google Mobile Ads (AdMob) com.google.android.gms.ads.AdError: an error code, message and domain.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String) {
    override fun toString() = "AdError(code=$code, message=$message, domain=$domain)"
}
