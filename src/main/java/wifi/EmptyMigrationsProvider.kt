/*
 * Returns an empty migration list, whatever context it receives.
 */
package wifi

import android.content.Context

object EmptyMigrationsProvider : (Context) -> List<*> {
  override fun invoke(p1: Context): List<*> = emptyList<Any?>();
}
