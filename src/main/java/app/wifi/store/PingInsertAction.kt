/*
 * Inserts one PingModel in its own transaction through the DAO set's ping inserter and returns the
 * row id that the statement's executeInsert reports.
 */
package app.wifi.store

import com.example.wifi6.data.model.PingModel
import androidx.sqlite.db.SupportSQLiteStatement
import storage.SqlDatabase
import storage.SqlInserter

class PingInsertAction(
    private val database: AppDatabase,
    private val ping: PingModel,
) {

    @Suppress("DEPRECATION")
    suspend fun run(): Long {
        val _daoSet = database.dao.appDaoSet()


        val _db: SqlDatabase = _daoSet.database
        _db.beginTransaction()
        _db.assertNotSuspendingTransaction()
        val _result: Long
        try {
            val _insertedEntity: SqlInserter<PingModel> = _daoSet.pingInserter

            val _stmt: SupportSQLiteStatement = _insertedEntity.createStatement()
            // The result comes only from a completed insert; the statement is released whether or
            // not binding or execution throws, and a throw leaves the transaction unmarked.
            _result = try {
                _insertedEntity.bind(_stmt, ping)
                _stmt.executeInsert()
            } finally {
                _insertedEntity.release(_stmt)
            }
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
        return _result
    }
}
