package max

import android.app.Activity
import android.util.Log
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener

/** Logs the revenue a MAX ad reports; [kind] says which placement. */
class RevenueListener @JvmOverloads constructor(val activity: Activity, val kind: Int = 0) : MaxAdRevenueListener {
    override fun onAdRevenuePaid(ad: MaxAd) {
        Log.d("AzAds", "onAdRevenuePaid ($kind): ${ad.adUnitId}")
    }
}
