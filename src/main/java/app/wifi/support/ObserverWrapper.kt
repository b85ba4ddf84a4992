package app.wifi.support

import androidx.lifecycle.Observer

class ObserverWrapper(val owner: SingleEventLiveData, val observer: Observer<Any?>) :
    Observer<Any?> {
    // Passes a value on only once per value that was set
    override fun onChanged(o: Any?) {
        // The atomic clear lets only the first wrapped observer receive each value.
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(o)
        }
    }
}
