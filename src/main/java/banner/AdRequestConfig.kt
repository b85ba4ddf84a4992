package banner

/** A banner request: its unit, whether it may load, and whether it is the collapsible kind. */
data class AdRequestConfig(val adUnitId: String, val enabled: Boolean, val collapsible: Boolean)
