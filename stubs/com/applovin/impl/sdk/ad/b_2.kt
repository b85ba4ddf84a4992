// Stand-in for AppLovin's ad property readers (short name b_2): with no AppLovin ad here, each reads nothing.
package com.applovin.impl.sdk.ad

import com.applovin.impl.tl

object b_2 {
    @JvmStatic fun N(ad: tl?): Any? = null
    @JvmStatic fun P(ad: tl?): Any? = null
    @JvmStatic fun R(ad: tl?): Any? = null
    @JvmStatic fun B(ad: tl?): Any? = null
    @JvmStatic fun C(ad: tl?): Any? = null
    @JvmStatic fun y(ad: tl?): Any? = null
    @JvmStatic fun O(ad: tl?): Any? = null
    @JvmStatic fun I(ad: tl?): Any? = null
    @JvmStatic fun G(ad: tl?): Any? = null
    @JvmStatic fun x(ad: tl?): Any? = null
}
