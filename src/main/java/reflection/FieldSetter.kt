package reflection

import java.lang.reflect.Field

/** Sets a declared field (even a private or final one) when an object is read back. */
class FieldSetter(val field: Field, val kind: Int) {
    init {
        field.isAccessible = true
    }
}
