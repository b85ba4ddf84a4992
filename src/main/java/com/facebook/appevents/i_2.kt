package com.facebook.appevents

object i_2 {
    /** Null-safe equality. */
    @JvmStatic fun s(a: Any?, b: Any?): Boolean = a == b
}
