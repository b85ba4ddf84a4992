/*
 * Groups stateless helpers for building a dynamic proxy, sizing a growing buffer, checking an HTTP
 * method and resolving a theme attribute.
 */
package app.util

import android.content.Context
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

object ProxyUtils {

    @JvmStatic
    fun createProxy(c: Class<*>, handler: InvocationHandler?): Any? {
        if (handler == null) return null
        return c.cast(Proxy.newProxyInstance(
            ProxyUtils::class.java.classLoader, arrayOf(c), handler
        ))
    }

    fun growCapacity(oldCapacity: Int, minCapacity: Int): Int {
        if (minCapacity < 0) throw AssertionError("cannot store more than MAX_VALUE elements")
        var result = oldCapacity + (oldCapacity shr 1) + 1
        // Example: old 10 and min 20 give 10 + 5 + 1 = 16, which is too small, so
        // highestOneBit(19) = 16 is shifted to 32. A sum that overflows turns negative and is
        // clamped to Int.MAX_VALUE.
        if (result < minCapacity) result = Integer.highestOneBit(minCapacity - 1) shl 1
        return if (result < 0) Int.MAX_VALUE
               else result
    }

    fun requiresRequestBody(method: String) =
        method != "GET" && method != "HEAD"

    fun resolveAttrResourceId(attr: Int, context: Context): Int {
        val attrs = context.obtainStyledAttributes(
            android.R.style.Animation_Activity, intArrayOf(attr)
        )
        // The result is -1 when the attribute has no resource id, and the array is recycled before
        // returning.
        var resolved = attrs.getResourceId(0, -1)
        attrs.recycle()
        return resolved
    }

}
