package storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

typealias SqlDatabase = RoomDatabase
typealias SqlQuery = RoomSQLiteQuery

/** Room's insertion adapter with its statement and bind step open to the store classes. */
abstract class SqlInserter<T>(database: RoomDatabase) : EntityInsertionAdapter<T>(database) {
    fun createStatement(): SupportSQLiteStatement = acquire()

    public abstract override fun bind(statement: SupportSQLiteStatement, entity: T)
}
