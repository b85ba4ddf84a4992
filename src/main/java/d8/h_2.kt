package d8

/** The compiled equality helper: null-safe `a == b`. */
object h_2 {
    @JvmStatic
    fun W(a: Any?, b: Any?): Boolean = a == b
}
