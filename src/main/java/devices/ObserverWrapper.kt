/*
 * Wraps a function as a LiveData Observer and passes each changed value to target.
 */
package devices

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper(
    val node: Int,
    val target: Function1<Any?, Unit>
): Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function1<*, *> {
        return this.target
    }

    override fun equals(other: Any?): Boolean {
        var result = false
        val boxed = other
        if (other is Observer<*> && boxed is FunctionAdapter) {
            // Any Observer that exposes the same function delegate counts as equal, and hashCode
            // follows target, so equal wrappers have equal hashes.
            result = (this.target == boxed.getFunctionDelegate())
        }
        return result
    }

    override fun hashCode(): Int {
        return target.hashCode()
    }

    override fun onChanged(platform: Any?): Unit {
        this.target.invoke(platform)
    }
}
