// Stand-in for AppLovin MAX com.applovin.mediation.ads.MaxAppOpenAd (see MaxFullscreenAd).
package com.applovin.mediation.ads

import android.content.Context

class MaxAppOpenAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId)
