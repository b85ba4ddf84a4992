// Stand-in for the Vungle SDK's impression listener interface (obfuscated E_2).
package com.vungle.ads.internal

import android.view.View

@Suppress("ClassName")
interface E_2 {
    fun onImpression(view: View?)
}
