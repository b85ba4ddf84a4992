package adconfig

/** Layout types handed to the native ad controllers: one look for every screen, its own for onboarding. */
object ViewConstants {
    const val DEFAULT = 0
    const val NATIVE_AD = DEFAULT
    const val DEFAULT_NATIVE = DEFAULT
    const val NATIVE_LAYOUT = DEFAULT
    const val DEFAULT_LAYOUT = DEFAULT
    const val ONBOARDING = 1
}
