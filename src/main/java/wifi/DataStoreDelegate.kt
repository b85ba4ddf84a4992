/*
 * Property delegate that builds one preferences DataStore lazily and returns that same instance
 * for every Context it is read from. getValue uses double-checked locking: the volatile INSTANCE
 * is first read without the lock, then checked again inside synchronized(lock), so concurrent
 * first reads create only one store.
 */
package wifi

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
  val name: String,
  val corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
  val produceMigrations: (Context) -> List<*>,
  val scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> {
  val lock = Any();
  @Volatile var INSTANCE: DataStore<Preferences>? = null;

  override operator fun getValue(thisRef: Context, property: KProperty<*>): DataStore<Preferences> = INSTANCE ?: synchronized(lock) {
    INSTANCE ?: run {
      val applicationContext = thisRef.getApplicationContext();
      val migrations = produceMigrations(applicationContext);
      // The file lambda is passed to the factory without being evaluated; when called, it resolves
      // to datastore/<name>.preferences_pb through ActionLambda kind 0.
      val produceFile = { ActionLambda(0, applicationContext, this).invoke() as File };
      // With no handler given, the factory falls back to its default one.
      val new = PreferenceDataStoreFactory.create(corruptionHandler, migrations as List<DataMigration<Preferences>>, scope, produceFile);
      INSTANCE = new;
      new;
    };
  }
}
