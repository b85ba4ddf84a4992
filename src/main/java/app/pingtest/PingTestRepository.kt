package app.pingtest

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.wifi.store.AppDatabase
import app.wifi.store.PingInsertAction
import app.wifi.store.PingListQuery
import app.wifi.store.RecentPingQuery
import com.example.wifi6.data.model.PingModel
import dao.ModelAdapter

/** The saved ping results (table PingModel) of the ping screens; the suspend calls run on IO. */
class PingTestRepository(private val database: AppDatabase) : ViewModel() {
    val pingList = MutableLiveData<List<PingModel>>()

    // The three newest results, for the ping start screen.
    suspend fun loadPingList() = pingList.postValue(RecentPingQuery(database).run())

    // Every result, newest first, for the history screen.
    suspend fun loadHistory() = pingList.postValue(PingListQuery(database).run())

    suspend fun saveLatency(model: PingModel) = PingInsertAction(database, model).run()

    // Kind 1 of the merged Room statements deletes a PingModel row by its id.
    suspend fun deleteSelected(list: List<PingModel>) {
        val deleter = ModelAdapter(database.dao, 1)
        val stmt = deleter.createStatement()
        try {
            list.forEach { stmt.bindLong(1, it.id.toLong()); stmt.executeUpdateDelete() }
        } finally {
            deleter.release(stmt)
        }
        loadHistory()
    }
}
