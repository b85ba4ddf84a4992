package state

/** A value saved across a suspension of the session-config fetch. */
class StateHolder(val value: Any? = null)
