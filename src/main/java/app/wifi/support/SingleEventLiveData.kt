package app.wifi.support

import androidx.lifecycle.E_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData : E_2<Any?>() {
    val pending = AtomicBoolean(false)

    override fun d(
        owner: LifecycleOwner,
        observer: Observer<Any?>,
    ) {
        if (c > 0) {
            println("Multiple observers registered but only one will be notified of changes.")
        }

        // Wrap the observer so each value reaches it at most once
        super.d(owner, ObserverWrapper(this, observer))
    }

    override fun f(value: Any?) {
        // The flag is raised before dispatch so the wrapper finds it set when the value arrives.
        pending.set(true)
        super.f(value)
    }
}
