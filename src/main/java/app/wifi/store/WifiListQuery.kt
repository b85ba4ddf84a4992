/*
 * Loads every WifiEntity row as a WifiModel inside a transaction, in whatever order the database
 * returns them, since the query has no ORDER BY. Column indexes are looked up once by name and
 * each row is mapped. The finally block then closes the cursor, releases the query and ends the
 * transaction.
 */
package app.wifi.store

import android.database.Cursor
import com.example.wifi6.data.model.WifiModel
import androidx.room.util.getColumnIndexOrThrow
import storage.SqlDatabase
import storage.SqlQuery

class WifiListQuery(private val database: AppDatabase) {

    @Suppress("DEPRECATION")
    suspend fun run(): MutableList<WifiModel> {
        val _daoSet = database.dao.appDaoSet()


        val _wifimodelListQuery: SqlQuery = SqlQuery.acquire("select * from WifiEntity", 0)
        val _db: SqlDatabase = _daoSet.database
        _db.beginTransaction()
        val _c: Cursor = _db.query(_wifimodelListQuery, null)
        val _result = mutableListOf<WifiModel>()

        try {
            val _colId: Int = getColumnIndexOrThrow(_c, "id")
            val _colSsid: Int = getColumnIndexOrThrow(_c, "ssid")
            val _colPassword: Int = getColumnIndexOrThrow(_c, "password")
            val _colSecurityType: Int = getColumnIndexOrThrow(_c, "securityType")
            val _colShowPassword: Int = getColumnIndexOrThrow(_c, "showPassword")
            val _colIsConnected: Int = getColumnIndexOrThrow(_c, "isConnected")
            val _colShowAds: Int = getColumnIndexOrThrow(_c, "showAds")
            val _colLevelStrength: Int = getColumnIndexOrThrow(_c, "levelStrength")
            val _colSelected: Int = getColumnIndexOrThrow(_c, "selected")

            // The flag fields are stored as integers; getInt(...) != 0 maps 0 to false and any
            // other value, such as 1 or -1, to true.
            while (_c.moveToNext()) {
                val _item = WifiModel(
                    _c.getInt(_colId),
                    _c.getString(_colSsid),
                    _c.getString(_colPassword),
                    _c.getString(_colSecurityType),
                    _c.getInt(_colShowPassword) != 0,
                    _c.getInt(_colIsConnected) != 0,
                    _c.getInt(_colShowAds) != 0,
                    _c.getInt(_colLevelStrength),
                )
                // selected is set after construction because it is not among the constructor
                // arguments.
                _item.selected = _c.getInt(_colSelected) != 0
                _result.add(_item)
            }
            // This is reached only after the whole cursor has been read, so an exception while
            // mapping any row skips the success mark.
            _db.setTransactionSuccessful()
        } finally {
            _c.close()
            _wifimodelListQuery.release()
            _db.endTransaction()
        }
        return _result
    }
}
