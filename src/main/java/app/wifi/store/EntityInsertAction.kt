/*
 * Writes each element of the given list through one prepared statement from the DAO set's wifi
 * inserter inside a single transaction, running one insert per element, then releasing the
 * statement before marking the transaction successful.
 */
package app.wifi.store

import com.example.wifi6.data.model.PingModel
import com.example.wifi6.data.model.WifiModel
import androidx.sqlite.db.SupportSQLiteStatement
import storage.SqlDatabase

class EntityInsertAction(
    private val database: AppDatabase,
    private val entities: List<@JvmSuppressWildcards Any>,
) {

    @Suppress("DEPRECATION")
    suspend fun run() {
        val _daoSet = database.dao.appDaoSet()

        val _db: SqlDatabase = _daoSet.database
        _db.beginTransaction()
        _db.assertNotSuspendingTransaction()

        try {
            val _insertedEntityWifiModel = _daoSet.wifiInserter

            val _stmt: SupportSQLiteStatement = _insertedEntityWifiModel.createStatement()
            try {
                // The same statement is rebound and executed for each element in order; an empty
                // list runs no insert but still reaches the success mark.
                for (_entity in entities) {
                    // The adapter's kind decides how each entity is bound to the statement.
                    when (_insertedEntityWifiModel.kind) {
                        // An element of the wrong type throws on this cast, so the success mark is
                        // skipped.
                        0 -> _insertedEntityWifiModel.bind(_stmt, _entity as WifiModel)
                        1 -> _stmt.bindLong(1, (_entity as PingModel).id.toLong())
                        else -> {
                            _insertedEntityWifiModel.bind(_stmt, _entity as WifiModel)
                        }
                    }

                    _stmt.executeInsert()
                }
            } finally {
                _insertedEntityWifiModel.release(_stmt)
            }
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }
}
