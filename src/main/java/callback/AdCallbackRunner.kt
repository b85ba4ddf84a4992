package callback

import ads.listener.AdEventListener
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

/** The listeners of one ad source; each posted event reaches all of them on the main thread. */
class AdCallbackRunner {
    val listeners = CopyOnWriteArrayList<AdEventListener>()

    companion object {
        @JvmStatic
        fun post(runner: AdCallbackRunner, event: (AdEventListener) -> Any?) {
            Handler(Looper.getMainLooper()).post { runner.listeners.forEach { event(it) } }
        }
    }
}
