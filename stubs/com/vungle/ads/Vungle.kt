// Stand-in for the Vungle SDK's ad listener types, under the short names the app's code uses:
// e0_2 = BaseAdListener, N_2 = BaseAd, k1_2 = VungleError. No Vungle ad is ever loaded here.
package com.vungle.ads

open class N_2(val placementId: String)

class k1_2(val code: Int, val errorMessage: String)

interface e0_2 {
    fun onAdClicked(ad: N_2)
    fun onAdEnd(ad: N_2)
    fun onAdFailedToLoad(ad: N_2, error: k1_2)
    fun onAdFailedToPlay(ad: N_2, error: k1_2)
    fun onAdImpression(ad: N_2)
    fun onAdLeftApplication(ad: N_2)
    fun onAdLoaded(ad: N_2)
    fun onAdStart(ad: N_2)
}
