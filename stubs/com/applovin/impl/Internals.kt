// Stand-in for AppLovin SDK internals under their short names: tl = an ad, tr.d = the ad view's
// detach step, vb.b_2 = a one-value callback. No AppLovin ad exists here.
package com.applovin.impl

open class tl

object tr {
    @JvmStatic
    fun d(view: com.applovin.impl.adview.b_2) {}
}

class vb {
    fun interface b_2 {
        fun a(obj: Any?)
    }
}
