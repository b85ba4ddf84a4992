/*
 * Builds the SQL for one of three Room statements, chosen by kind, and binds a WifiModel's fields
 * into its placeholders by position. createQuery and bind must agree. bind fills placeholders 1 to
 * 9 in column order and picks the tenth by kind, so adding a column means changing the insert SQL,
 * the update SQL and the bind indexes together.
 */
package dao

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import com.example.wifi6.data.model.WifiModel
import storage.SqlInserter

/**
 * Room's statements in one class: [kind] 0 inserts a WifiModel unless its ssid is saved already (one
 * row a network), 1 deletes a PingModel by id, else updates a WifiModel by id.
 */
class ModelAdapter(database: RoomDatabase, val kind: Int) : SqlInserter<WifiModel>(database) {

    override fun createQuery(): String = when (kind) {
        // nullif turns an id of 0 into NULL for the id column. The tenth placeholder feeds NOT
        // EXISTS: if a row with ssid "Home" is already stored, the SELECT yields no row and
        // nothing is inserted.
        0 -> "INSERT INTO `WifiEntity` (`id`,`ssid`,`password`,`securityType`,`showPassword`,`isConnected`,`showAds`,`levelStrength`,`selected`) SELECT nullif(?, 0),?,?,?,?,?,?,?,? WHERE NOT EXISTS (SELECT 1 FROM `WifiEntity` WHERE `ssid` = ?)"
        1 -> "DELETE FROM `PingModel` WHERE `id` = ?"
        else -> "UPDATE OR ABORT `WifiEntity` SET `id` = ?,`ssid` = ?,`password` = ?,`securityType` = ?,`showPassword` = ?,`isConnected` = ?,`showAds` = ?,`levelStrength` = ?,`selected` = ? WHERE `id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: WifiModel) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.ssid)
        statement.bindString(3, entity.password)
        statement.bindString(4, entity.securityType)
        statement.bindLong(5, if (entity.showPassword) 1 else 0)
        statement.bindLong(6, if (entity.isConnected) 1 else 0)
        statement.bindLong(7, if (entity.showAds) 1 else 0)
        statement.bindLong(8, entity.levelStrength.toLong())
        statement.bindLong(9, if (entity.selected) 1 else 0)
        // The booleans above go in as 1 or 0. The tenth value is the ssid for the insert's NOT
        // EXISTS check, and the id for the update's WHERE clause.
        if (kind == 0) statement.bindString(10, entity.ssid) else statement.bindLong(10, entity.id.toLong())
    }
}
