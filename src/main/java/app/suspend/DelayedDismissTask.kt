package app.suspend

import android.app.Activity
import ads.listener.InterstitialShowListener
import com.google.android.gms.ads.interstitial.InterstitialAd

/** Shows the AdMob interstitial once the loading dialog has been up for its delay, then drops the dialog. */
class DelayedDismissTask(
    val manager: MediationManager,
    val activity: Activity,
    val helper: InterstitialShowListener,
    val ad: InterstitialAd,
    val kind: Int,
) : Runnable {
    override fun run() {
        ad.show(activity)
        manager.loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
