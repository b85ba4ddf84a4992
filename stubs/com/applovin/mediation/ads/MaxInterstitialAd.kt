// Stand-in for AppLovin MAX com.applovin.mediation.ads.MaxInterstitialAd (see MaxFullscreenAd).
package com.applovin.mediation.ads

import android.app.Activity

class MaxInterstitialAd(adUnitId: String, activity: Activity) : MaxFullscreenAd(adUnitId)
