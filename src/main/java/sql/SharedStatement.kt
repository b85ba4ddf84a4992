package sql

import androidx.room.RoomDatabase

/** A statement compiled once per [database] and shared; [createQuery] gives its SQL. */
abstract class SharedStatement(val database: RoomDatabase) {
    abstract fun createQuery(): String
}
