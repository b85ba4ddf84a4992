package config

/** Build switches; debug layouts show only in debug builds, and this build is a release build. */
object AppConfig {
    @JvmField var isDebug = false
}
