/*
 * Gives Room's database base class the shorter name Database here.
 */
package storage

typealias Database = androidx.room.RoomDatabase
