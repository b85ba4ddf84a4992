package com.applovin.impl

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Sets (or clears) Google Play services as the app's notification delegate, then completes [task];
 * [kind] names the caller's step.
 */
class NotificationDelegateTask(
    private val context: Context,
    private val delegate: Boolean,
    private val task: TaskCompletionSource<Void?>,
    private val kind: Int,
) : Runnable {
    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                context.getSystemService(NotificationManager::class.java)!!
                    .setNotificationDelegate(if (delegate) "com.google.android.gms" else null)
            }
        } finally {
            task.trySetResult(null)
        }
    }
}
