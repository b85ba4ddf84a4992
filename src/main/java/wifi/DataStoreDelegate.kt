package wifi

import android.content.Context
import e8.D_2
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
  val name: String,
  val corruptionHandler: S.a_2?,
  val produceMigrations: (Context) -> List<*>,
  val scope: D_2,
) : ReadOnlyProperty<Context, U.d_2> {
  val lock = Any();
  @Volatile var INSTANCE: U.d_2? = null;

  /**
   * INSTANCE is read once without the lock, then again inside it, so concurrent first reads build
   * only one instance.
   */
  override operator fun getValue(thisRef: Context, property: KProperty<*>): U.d_2 = INSTANCE ?: synchronized(lock) {
    INSTANCE ?: run {
      // Application context keeps the instance from holding on to an Activity.
      val applicationContext = thisRef.getApplicationContext();
      val migrations = produceMigrations(applicationContext);
      val produceFile = U.e_2(ActionLambda(0, applicationContext, this), 0);
      // Falls back to a default handler when none was given.
      val handler: R.b_2 = corruptionHandler ?: w4.e_2();
      val initializers = b3.l_2.s0(R.d_2(migrations, null));
      val new = U.d_2(R.M_2(produceFile, initializers, handler, scope));
      INSTANCE = new;
      new;
    };
  }
}
