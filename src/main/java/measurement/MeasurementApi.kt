package measurement

import android.net.Uri
import android.view.InputEvent

/** Attribution reporting: the API's status and the registration of sources and triggers. */
abstract class MeasurementApi {
    abstract suspend fun getApiStatus(): Int
    abstract suspend fun registerSource(uri: Uri, inputEvent: InputEvent?)
    abstract suspend fun registerTrigger(uri: Uri)
}
