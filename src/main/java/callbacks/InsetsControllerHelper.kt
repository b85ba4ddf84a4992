package callbacks

import android.os.Build
import android.view.WindowInsetsController
import androidx.annotation.RequiresApi

/** Hidden system bars come back only briefly on a swipe (API 30+). */
object InsetsControllerHelper {
    @RequiresApi(Build.VERSION_CODES.R)
    fun configure(controller: WindowInsetsController) {
        controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}
