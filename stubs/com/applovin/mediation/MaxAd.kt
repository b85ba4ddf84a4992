// Stand-in for AppLovin MAX com.applovin.mediation.MaxAd.
package com.applovin.mediation

interface MaxAd {
    val adUnitId: String
}
