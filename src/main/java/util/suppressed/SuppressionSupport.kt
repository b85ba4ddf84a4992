/*
 * Looks up, once when the object is first initialized, the public Throwable method named
 * addSuppressed that takes a single Throwable parameter, and exposes it through a static nullable
 * field.
 */
package util.suppressed

import java.lang.reflect.Method

internal object SuppressionSupport {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        val methods = Throwable::class.java.getMethods()

        /** Find Throwable.addSuppressed(Throwable) method. */
        var foundAddSuppressed: Method? = null
        for (m in methods) {
            if (m.name != "addSuppressed") {
                continue
            }
            val parameterTypes = m.parameterTypes
            // Requiring exactly one Throwable parameter rules out any other overload of that name;
            // if no method matches, the field is left null.
            if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                foundAddSuppressed = m
                break
            }
        }
        addSuppressedMethod = foundAddSuppressed

        /** Look up Throwable.getSuppressed() method; the result is not kept. */
        for (m in methods) {
            if (m.name == "getSuppressed") {
                break
            }
        }
    }
}
