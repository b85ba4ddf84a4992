package devices

import java.util.concurrent.atomic.AtomicReference

/** A state holder (DeviceFlowCollector node 1): [latestValue] keeps the latest [HeldValue]. */
class LatestValueHolder {
    val latestValue = AtomicReference<HeldValue?>()
}

/** The value a [LatestValueHolder] holds. */
class HeldValue
