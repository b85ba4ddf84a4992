package nativeads.preload

import R.DispatchLambda
import android.app.Activity
import android.util.Log
import callback.AdCallbackRunner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import model.NativeAd2
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Base of the native preloaders: a buffer of loaded ads, the count of loads asked for ([pending])
 * and answered ([emittedCount]), and the state each answer moves it to.
 */
abstract class PreloadStateMachine {
    val queue = ArrayDeque<NativeAd2>()
    val pending = AtomicInteger(0)
    val emittedCount = AtomicInteger(0)
    val requesting = AtomicBoolean(false)
    var listener: (PreloadState) -> Unit = IgnoreConsumeCallback
    val stateFlow = MutableStateFlow<PreloadState>(Idle)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val adCallback = AdCallbackRunner()

    abstract fun requestAd(activity: Activity, buffer: Int)

    open fun getTag() = "NativeAdPreload"

    open fun formatMessage(message: String) = message

    fun log(message: String) {
        Log.d(getTag(), formatMessage(message))
    }

    /** Drops the oldest ads beyond the number asked for. */
    fun trimQueue() {
        while (queue.size > maxOf(pending.get(), 1)) queue.removeFirst()
    }

    /** Runs the listener on [state], then stores it. */
    fun onEvent(state: PreloadState) {
        DispatchLambda(this, 4).invoke(state)
    }
}

/** The preloader's state: an ad arrived ([Consume]), one is asked for ([Poll]), waiting for loads, or done. */
sealed class PreloadState

data object Poll : PreloadState()

data object Waiting : PreloadState()

data object Idle : PreloadState()

/** Whether a controller preloads, and how many ads. */
data class PreloadOption(val enabled: Boolean, val preloadCount: Int)
