// Stand-in for Firebase com.google.firebase.messaging.RemoteMessage: a received push with its notification part.
package com.google.firebase.messaging

class RemoteMessage(val notification: Notification? = null) {
    class Notification(val title: String?, val body: String?)
}
