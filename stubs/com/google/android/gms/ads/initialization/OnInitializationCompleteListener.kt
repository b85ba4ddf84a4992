// Stand-in for AdMob com.google.android.gms.ads.initialization.OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization

fun interface OnInitializationCompleteListener {
    /**
     * The status is untyped here; the real one is InitializationStatus.
     */
    fun onInitializationComplete(status: Any?)
}
