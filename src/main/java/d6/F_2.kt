package d6

import java.util.concurrent.atomic.AtomicReference

/** Compiled library state holder (DeviceFlowCollector node 1): [c] keeps the latest [p_2]. */
class F_2 {
    val c = AtomicReference<p_2?>()
}

/** The value an [F_2] holds. */
class p_2
