/*
 * Forwards an AdMob native ad's load failure, click and impression straight to a
 * NativeLoadListener; the manager, activity, ad unit and kind are only stored.
 */
package app.suspend

import android.app.Activity
import ads.listener.NativeLoadListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/** Relays an AdMob native request's failure, click and impression to [callback]. */
class AdLoadListener(
    val manager: MediationManager,
    val callback: NativeLoadListener,
    val activity: Activity,
    val adUnitId: String,
    val kind: Int,
) : AdListener() {
    override fun onAdFailedToLoad(error: LoadAdError) = callback.onAdFailedToLoad(error)
    override fun onAdClicked() = callback.onAdClicked()
    override fun onAdImpression() = callback.onAdImpression()
}
