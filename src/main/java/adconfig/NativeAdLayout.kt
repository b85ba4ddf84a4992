package adconfig

/** Layout types of a native ad slot (see ViewConstants). */
object NativeAdLayout {
    const val PING_TEST = ViewConstants.DEFAULT
}
