package e8

import kotlinx.coroutines.Dispatchers

/** The compiled name of kotlinx.coroutines' Dispatchers; [b] is the IO dispatcher. */
object S_2 {
    @JvmStatic
    val b get() = Dispatchers.IO
}
