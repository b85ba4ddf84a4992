/*
 * A preload state that carries one native ad to consume.
 */
package nativeads.preload

import model.NativeAd2

data class Consume(val apNativeAd: NativeAd2) : PreloadState()
