package reuse

/** A pooled entry; [input] and [state] are cleared before it is reused. */
class ReusableEntry {
    @JvmField var input: Any? = null
    @JvmField var state: Any? = null
}
