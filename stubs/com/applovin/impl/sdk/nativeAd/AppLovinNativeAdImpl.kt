// Stand-in for AppLovin's native ad implementation: x() reads an ad's property; there is no ad here.
package com.applovin.impl.sdk.nativeAd

import com.applovin.impl.tl

object AppLovinNativeAdImpl {
    @JvmStatic
    fun x(ad: tl?): Any? = null
}
