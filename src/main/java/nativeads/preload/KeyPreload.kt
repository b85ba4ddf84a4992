/*
 * Map key for a single-id preloader; equal ids and layouts share one.
 */
package nativeads.preload

data class KeyPreload(
    val adId: String,
    val layoutId: Int
)
