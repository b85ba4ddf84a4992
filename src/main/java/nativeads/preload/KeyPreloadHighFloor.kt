/*
 * Map key for a high-floor preloader, matched on both ids and layout.
 */
package nativeads.preload

data class KeyPreloadHighFloor(
    val adIdNormal: String,
    val adIdHighFloor: String,
    val layoutId: Int
)
