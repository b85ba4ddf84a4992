/*
 * Ad ids and layout a high-floor preloader requests each ad with.
 */
package nativeads.preload

data class NativeAdPreloadParamHighFloor(
    val idAdNormal: String,
    val idAdHighFloor: String,
    val layoutId: Int,
)
