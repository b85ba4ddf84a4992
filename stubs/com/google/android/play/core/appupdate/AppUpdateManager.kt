// Stand-in for Play Core's in-app update manager (com.google.android.play:app-update). There is no
// store here: it reports no update (availability 1) unless a test sets [reported].
package com.google.android.play.core.appupdate

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AppUpdateManager internal constructor() {
    val appUpdateInfo: Task<AppUpdateInfo> get() = Tasks.forResult(reported)

    companion object {
        @JvmStatic
        var reported = AppUpdateInfo(0, 1)
    }
}

object AppUpdateManagerFactory {
    @JvmStatic
    fun create(context: Context) = AppUpdateManager()
}
