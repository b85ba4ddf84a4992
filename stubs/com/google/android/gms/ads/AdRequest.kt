// Stand-in for AdMob com.google.android.gms.ads.AdRequest and its Builder; the request carries nothing here.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
