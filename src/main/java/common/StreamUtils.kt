/*
 * Stream helpers. streamToString reads the whole stream into memory as UTF-8 and leaves the stream
 * open.
 */
package common

import android.util.Log
import java.io.Closeable
import java.io.InputStream

object StreamUtils {
    fun streamToString(input: InputStream) = input.bufferedReader().readText()

    /** Closes [closeable], logging [message] when that fails. */
    fun closeOrLog(closeable: Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: Exception) {
            // Close errors are logged under the FirebaseCrashlytics tag and not rethrown.
            Log.e("FirebaseCrashlytics", message, e)
        }
    }
}
