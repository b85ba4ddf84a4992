// Stand-in for a Vungle SDK ad (obfuscated J_2) whose a() is its impression callback; no Vungle
// ad exists here, so it only keeps the view it was shown in.
package com.vungle.ads

import android.view.View

@Suppress("ClassName")
class J_2 {
    var impressedView: View? = null
        private set

    companion object {
        @JvmStatic
        fun a(ad: J_2, view: View?) {
            ad.impressedView = view
        }
    }
}
