/*
 * MutableLiveData that hands each set value only once to observers registered with observe,
 * through a shared pending flag that ObserverWrapper clears atomically before forwarding.
 */
package app.wifi.support

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData : MutableLiveData<Any?>() {
    val pending = AtomicBoolean(false)

    override fun observe(
        owner: LifecycleOwner,
        observer: Observer<in Any?>,
    ) {
        if (hasActiveObservers()) {
            println("Multiple observers registered but only one will be notified of changes.")
        }

        // Wrap the observer so each value reaches it at most once
        super.observe(owner, ObserverWrapper(this, observer))
    }

    override fun setValue(value: Any?) {
        // The flag is raised before super.setValue, because that call dispatches to the wrappers
        // that consume it.
        pending.set(true)
        super.setValue(value)
    }
}
