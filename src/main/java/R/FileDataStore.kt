package R

import kotlinx.coroutines.flow.MutableStateFlow
import java.io.File

/**
 * DataStore's file-backed store, reduced to what the merged lambdas and the preferences delegate
 * use: its file, its current state, and the process-wide set of open files that keeps two stores
 * off one file.
 */
class FileDataStore(
    val produceFile: () -> File,
    val initializers: List<*> = emptyList<Any?>(),
    val corruptionHandler: Any? = null,
    val scope: Any? = null,
) {
    /** The latest state: the data last written, or [Final] once the store failed. */
    val downstreamFlow = MutableStateFlow<Any?>(null)

    private val file by lazy(produceFile)

    fun file(): File = file

    suspend fun writeData(data: Any?) {
        downstreamFlow.value = data
    }

    /** The state a store ends in after an error. */
    class Final(val finalException: Throwable)

    companion object {
        val activeFiles = mutableSetOf<String>()
        val activeFilesLock = Any()
    }
}
