package sqlite

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import refs.ValueRef

/** What an open helper creates and upgrades its database with. */
interface OpenCallback {
    val version: Int
    fun onCreate(db: SQLiteDatabase)
    fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
}

/** Opens the database [name] (null: in memory); [dbRef] holds the open database for reuse. */
class OpenHelper(context: Context, name: String?, val dbRef: ValueRef, val callback: OpenCallback) :
    SQLiteOpenHelper(context, name, null, callback.version) {
    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}

/** The settings of an open helper made on first use (SwitchedLambda kind 3 makes it). */
class LazyOpenHelper(
    val context: Context,
    val name: String?,
    val callback: OpenCallback,
    val useNoBackupDirectory: Boolean,
    val writeAheadLoggingEnabled: Boolean
)
