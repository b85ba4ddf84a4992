package com.example.wifi6.broadcast_receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import notification.NotificationHelper

/** Receives the reminder alarm set by ReminderScheduler and posts the lock-screen notification. */
class NotifyLockScreenReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) = NotificationHelper.showLockScreenReminder(context)
}
