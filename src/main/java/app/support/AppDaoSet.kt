/*
 * Builds the SQL statements that the app.wifi.store classes share: two ModelAdapter statements
 * picked by kind, and an inserter that writes one PingModel row with its eight columns bound in
 * order.
 */
package app.support

import androidx.sqlite.db.SupportSQLiteStatement
import com.example.wifi6.data.model.PingModel
import dao.ModelAdapter
import storage.SqlDatabase
import storage.SqlInserter

/** The database's statements, shared by the store classes of app.wifi.store. */
class AppDaoSet(val database: SqlDatabase) {
    val wifiInserter = ModelAdapter(database, 0)
    val wifiUpdater = ModelAdapter(database, 2)

    val pingInserter = object : SqlInserter<PingModel>(database) {
        // nullif(?, 0) binds an id of 0 as NULL, so SQLite picks the key instead of storing 0; OR
        // ABORT makes a conflicting row fail the insert.
        override fun createQuery() =
            "INSERT OR ABORT INTO `PingModel` (`id`,`domain`,`min`,`max`,`average`,`time`,`packageLoss`,`selected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)"

        override fun bind(statement: SupportSQLiteStatement, entity: PingModel) {
            // Indices start at 1 and follow the column list of the query.
            statement.bindLong(1, entity.id.toLong())
            statement.bindString(2, entity.domain)
            statement.bindDouble(3, entity.min.toDouble())
            statement.bindDouble(4, entity.max.toDouble())
            statement.bindDouble(5, entity.average.toDouble())
            statement.bindLong(6, entity.time)
            statement.bindDouble(7, entity.packageLoss)
            // SQLite has no boolean type, so selected is stored as 1 or 0.
            statement.bindLong(8, if (entity.selected) 1 else 0)
        }
    }
}
