/*
 * Hands out a Room database builder by passing the context, class and name straight to
 * Utils.databaseBuilder.
 */
package app.db

import android.content.Context
import androidx.room.RoomDatabase
import app.util.Utils

object DbFactory {
    fun <T : RoomDatabase> newBuilder(context: Context, klass: Class<T>, name: String): RoomDatabase.Builder<T> =
        Utils.databaseBuilder(context, klass, name)
}
