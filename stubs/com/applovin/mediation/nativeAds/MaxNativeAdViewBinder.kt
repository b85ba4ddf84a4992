// Stand-in for AppLovin MAX com.applovin.mediation.nativeAds.MaxNativeAdViewBinder: which view ids of
// a layout take the native ad's assets.
package com.applovin.mediation.nativeAds

class MaxNativeAdViewBinder private constructor(val layoutResourceId: Int, val viewIds: Map<String, Int>) {
    class Builder(private val layoutResourceId: Int) {
        private val ids = HashMap<String, Int>()
        fun setTitleTextViewId(id: Int) = apply { ids["title"] = id }
        fun setBodyTextViewId(id: Int) = apply { ids["body"] = id }
        fun setAdvertiserTextViewId(id: Int) = apply { ids["advertiser"] = id }
        fun setIconImageViewId(id: Int) = apply { ids["icon"] = id }
        fun setMediaContentViewGroupId(id: Int) = apply { ids["media"] = id }
        fun setOptionsContentViewGroupId(id: Int) = apply { ids["options"] = id }
        fun setCallToActionButtonId(id: Int) = apply { ids["cta"] = id }
        /**
         * Shares the builder's map, so later setters alter built binders; AppLovin copies the ids.
         */
        fun build() = MaxNativeAdViewBinder(layoutResourceId, ids)
    }
}
