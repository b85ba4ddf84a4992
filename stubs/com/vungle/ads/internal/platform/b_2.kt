// Stand-in for the Vungle SDK's Android platform info (obfuscated b_2): b() keeps the app set id
// that Play services answered with.
package com.vungle.ads.internal.platform

import com.google.android.gms.appset.AppSetIdInfo

@Suppress("ClassName")
class b_2 {
    var appSetId: String? = null
        private set

    companion object {
        @JvmStatic
        fun b(platform: b_2, info: AppSetIdInfo) {
            platform.appSetId = info.id
        }
    }
}
