/*
 * Turns each incoming push message that has both a notification title and a body into a system
 * notification that opens SplashActivity when tapped. onMessageReceived builds the notification
 * with the default notification sound, high priority and public lock-screen visibility. On Android
 * 8.0 and later it registers the channel the notification needs, then posts the notification.
 */
package com.example.wifi6.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.wifi6.ui.splash.SplashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notification.NotificationHelper

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // Nothing is posted unless the notification's title and body are both non-null, so the !!
        // reads below cannot throw.
        if (!(message.notification?.title == null || message.notification?.body == null )){

            val titleMsg= message.notification?.title!!
            val bodyMsg= message.notification?.body!!
            // One channel id for every message, so channels don't pile up and the user's settings
            // for it last.
            val requestID = "push_messages"

            // A tap only starts SplashActivity; no data from the message is put into this intent.
            val intent = Intent(this, SplashActivity::class.java)
            // Request code 0 plus FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, and FLAG_IMMUTABLE states its mutability, which newer Android
            // versions require.
            val pendingIntent =
                PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // setSound and setPriority here take effect only below Android 8.0; from 8.0 on, the
            // channel's settings govern.
            val basicNotification = NotificationCompat.Builder(this, requestID)
                .setSmallIcon(2131755008)
                .setContentTitle(titleMsg)
                .setContentText(bodyMsg)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build()
                NotificationHelper.prepareChannel()
                val channel =
                    NotificationHelper.createChannel(requestID)
                channel.setSound(soundUri, audioAttributes)
                // Re-creating a channel whose id already exists keeps the sound and importance it
                // was first registered with.
                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 0 makes each new message replace the notification already shown rather
            // than add another.
            notificationManager.notify(0, basicNotification.build())
        }
    }

    override fun onNewToken(token: String) {

    }
}
