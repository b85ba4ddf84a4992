/*
 * Returns up to three PingModel rows with the highest ids, highest first, read inside a
 * transaction; fewer stored rows give a shorter list, and an empty table gives an empty one.
 */
package app.wifi.store

import android.database.Cursor
import com.example.wifi6.data.model.PingModel
import androidx.room.util.getColumnIndexOrThrow
import storage.SqlDatabase
import storage.SqlQuery

class RecentPingQuery(private val database: AppDatabase) {

    @Suppress("DEPRECATION")
    suspend fun run(): MutableList<PingModel> {
        val _daoSet = database.dao.appDaoSet()


        // ORDER BY id DESC is applied before LIMIT 3, so the largest ids are kept: with ids 1 to 5
        // the list holds 5, 4, 3.
        val _pingmodelListQuery: SqlQuery = SqlQuery.acquire("select * from PingModel ORDER BY id DESC LIMIT 3", 0)
        val _db: SqlDatabase = _daoSet.database
        _db.beginTransaction()
        val _c: Cursor = _db.query(_pingmodelListQuery, null)
        val _result = mutableListOf<PingModel>()

        try {
            // Column indexes are resolved by name once before the loop, and a missing column
            // throws before any row is read.
            val _colId: Int = getColumnIndexOrThrow(_c, "id")
            val _colDomain: Int = getColumnIndexOrThrow(_c, "domain")
            val _colMin: Int = getColumnIndexOrThrow(_c, "min")
            val _colMax: Int = getColumnIndexOrThrow(_c, "max")
            val _colAverage: Int = getColumnIndexOrThrow(_c, "average")
            val _colTime: Int = getColumnIndexOrThrow(_c, "time")
            val _colPackageLoss: Int = getColumnIndexOrThrow(_c, "packageLoss")
            val _colSelected: Int = getColumnIndexOrThrow(_c, "selected")

            while (_c.moveToNext()) {
                val _item = PingModel(
                    _c.getInt(_colId),
                    _c.getString(_colDomain),
                    _c.getFloat(_colMin),
                    _c.getFloat(_colMax),
                    _c.getFloat(_colAverage),
                    _c.getLong(_colTime),
                    _c.getDouble(_colPackageLoss),
                )
                _item.selected = _c.getInt(_colSelected) != 0
                _result.add(_item)
            }
            _db.setTransactionSuccessful()
        } finally {
            // Cleanup closes the cursor, releases the query and then ends the transaction, which
            // is marked successful only if every row mapped.
            _c.close()
            _pingmodelListQuery.release()
            _db.endTransaction()
        }
        return _result
    }
}
