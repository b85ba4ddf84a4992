package messages

/** A message picked for display and the analytics event that triggered it. */
class TriggeredMessage(val message: Any?, val triggerEvent: String?)
