/*
 * Tests AppDatabase on an in-memory Room WifiDatabase, reached through the query and action
 * objects built on it. Every call runs on Dispatchers.IO under runBlocking with a ten-second
 * timeout, so a hang fails the test instead of stalling it. The first test covers insert-or-update
 * by SSID for single writes and list writes. The second checks that a read leaves a writer on
 * another thread unblocked, and checks the order and limit of the recent-ping query.
 */
package app.wifi.store

import androidx.room.Room
import com.example.wifi6.data.dao.WifiDatabase
import com.example.wifi6.data.model.PingModel
import com.example.wifi6.data.model.WifiModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own empty in-memory
     * database.
     */
    private val db = AppDatabase(Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WifiDatabase::class.java).build())

    /**
     * withTimeout cancels the block after 10 000 ms and throws, which fails the test.
     */
    private fun <T> io(block: suspend () -> T) = runBlocking(Dispatchers.IO) { withTimeout(10_000) { block() } }

    @Test
    fun aScannedNetworkIsInsertedOnceThenUpdatedByItsName() {
        io { db.updateWifi(WifiModel(ssid = "Cafe", password = "one")) }
        io { db.updateWifi(WifiModel(ssid = "Cafe", password = "two")) }
        // The list write keeps Cafe's stored password "two" and adds Home with an empty password.
        io { db.updateWifiList(listOf(WifiModel(ssid = "Cafe"), WifiModel(ssid = "Home"))) }
        val rows = io { WifiListQuery(db).run() }
        assertEquals(listOf("Cafe" to "two", "Home" to ""), rows.map { it.ssid to it.password })

        // rows[1] is Home. Copying the stored row keeps its identity, so this write updates Home
        // instead of adding a third row.
        io { db.updateWifi(rows[1].copy(password = "three", showPassword = true)) }
        // There are still two rows, and only Home's password changed.
        assertEquals(listOf("two", "three"), io { WifiListQuery(db).run() }.map { it.password })
    }

    @Test
    fun readsLeaveNoTransactionOpenForTheNextWriter() {
        io { WifiListQuery(db).run() }
        // The next users, on a thread of their own, must not wait on a transaction a read left open.
        val writer = Thread {
            runBlocking { PingListQuery(db).run() }
            for (i in 1..4) runBlocking { PingInsertAction(db, PingModel(domain = "127.0.0.1", min = 1f, max = 3f, average = 2f, time = i.toLong(), packageLoss = 0.0)).run() }
        }.apply { isDaemon = true; start(); join(10_000) }
        assertFalse(writer.isAlive)
        // Pings stamped 1 to 4 were inserted, and the recent query returns the newest three first:
        // 4, 3, 2.
        assertEquals(listOf(4L, 3L, 2L), io { RecentPingQuery(db).run() }.map { it.time })
        // The full list still holds all four pings.
        assertEquals(4, io { PingListQuery(db).run() }.size)
    }
}
