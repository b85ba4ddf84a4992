package app.wifi.store

import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.data.model.WifiModel

/** The store over [dao]; the query and insert classes of this package are its bodies. Call off the main thread. */
class AppDatabase(val dao: WifiDatabase) {

    suspend fun updateWifiList(wifiList: List<WifiModel>) = EntityInsertAction(this, wifiList).run()

    suspend fun saveWifiModel(wifi: WifiModel) = updateWifi(wifi)
}

/**
 * Saves [wifi] over its row. A model built from a scan has id 0: it takes the id of the saved row
 * with its ssid, or is inserted when there is none, so a password typed for it is kept.
 */
suspend fun AppDatabase.updateWifi(wifi: WifiModel) {
    val id = if (wifi.id != 0) wifi.id else WifiListQuery(this).run().firstOrNull { it.ssid == wifi.ssid }?.id ?: 0
    if (id == 0) return updateWifiList(listOf(wifi))
    val daoSet = dao.appDaoSet()
    val row = wifi.copy(id = id).also { it.selected = wifi.selected }
    val stmt = daoSet.wifiUpdater.createStatement()
    try {
        daoSet.wifiUpdater.bind(stmt, row)
        stmt.executeUpdateDelete()
    } finally {
        daoSet.wifiUpdater.release(stmt)
    }
}

/** The saved list is only held in this database, so there is nothing to bring in before a read. */
suspend fun AppDatabase.syncWifi() {}
