package refs

/** Holds a value set later (the open helper's database wrapper); [kind] tags the holder. */
class ValueRef(var value: Any?, val kind: Int)
