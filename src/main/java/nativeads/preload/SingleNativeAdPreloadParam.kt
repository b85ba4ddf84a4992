/*
 * Ad id and layout a normal preloader requests each ad with.
 */
package nativeads.preload

data class SingleNativeAdPreloadParam(
    val idAd: String,
    val layoutId: Int
)
