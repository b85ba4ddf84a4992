package triggers

/** The source of analytics events, and the [listener] it passes them to. */
class TriggerSource(val listener: Any)
