// Stand-in for the Vungle SDK's ad view impression tracker (obfuscated s0_2): d() reports an
// impression of the view; no Vungle ad exists here, so nothing is reported.
package com.vungle.ads

import android.view.View

class s0_2 {
    var impressedView: View? = null
        private set

    companion object {
        @JvmStatic
        fun d(tracker: s0_2, view: View?) {
            tracker.impressedView = view
        }
    }
}
