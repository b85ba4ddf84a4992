package app.callback

/** A merged callback around [owner]; [kind] picks its job. */
class ComponentCallback(val owner: Any, val kind: Int)
