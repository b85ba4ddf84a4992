// Stand-in for AppLovin MAX com.applovin.mediation.MaxAdRevenueListener.
package com.applovin.mediation

fun interface MaxAdRevenueListener {
    fun onAdRevenuePaid(ad: MaxAd)
}
