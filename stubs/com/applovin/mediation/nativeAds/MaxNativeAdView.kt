// Stand-in for AppLovin MAX com.applovin.mediation.nativeAds.MaxNativeAdView: the view a native ad renders into.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.widget.FrameLayout

class MaxNativeAdView(val binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context)
