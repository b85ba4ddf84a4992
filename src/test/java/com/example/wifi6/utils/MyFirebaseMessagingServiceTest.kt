/*
 * Feeds messages straight to MyFirebaseMessagingService and inspects what the notification manager
 * received. A message with both a title and a body posts one notification whose tap intent opens
 * SplashActivity, and repeated messages still leave a single channel. A message missing its body,
 * or with no notification at all, posts nothing.
 */
package com.example.wifi6.utils

import android.app.NotificationManager
import android.content.Context
import com.example.wifi6.ui.splash.SplashActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFirebaseMessagingServiceTest {
    /**
     * A shadow of the notification manager, read after each call to see the posted notifications
     * and channels.
     */
    private val notifications = shadowOf(
        RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    )

    @Test
    fun messageWithTitleAndBodyPostsANotificationThatOpensTheSplash() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Title", "Body")))
        // single() fails unless exactly one notification was posted.
        val notification = notifications.allNotifications.single()
        assertEquals("Title", shadowOf(notification).contentTitle)
        assertEquals("Body", shadowOf(notification).contentText)
        // The pending intent's saved intent shows which activity a tap would start.
        assertEquals(SplashActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)

        // Later messages reuse the one channel.
        repeat(3) { service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Title", "Body"))) }
        assertEquals(1, notifications.notificationChannels.size)
    }

    @Test
    fun messageWithoutTitleOrBodyPostsNothing() {
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(RemoteMessage.Notification("Title", null)))
        service.onMessageReceived(RemoteMessage(null))
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
