package adconfig

/** Layout types of a native ad slot (see ViewConstants). */
object AdType {
    const val DEFAULT = ViewConstants.DEFAULT
}
