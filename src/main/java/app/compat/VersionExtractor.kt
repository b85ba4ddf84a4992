package app.compat

/** Reads one library's version value from the app or device; its kind picks which. */
interface VersionExtractor
