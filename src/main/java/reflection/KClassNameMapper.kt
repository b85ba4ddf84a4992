/*
 * Maps a Kotlin class to its JVM class name through java.lang.Class.getName.
 */
package reflection

import kotlin.reflect.KClass

object KClassNameMapper : (KClass<*>) -> Any? {
  override fun invoke(kClass: KClass<*>): Any? = kClass.java.name
}
