package app.encode

/** Options of one load or encode, by name. */
class LoadOptions(val values: Map<String, Any?> = emptyMap())
