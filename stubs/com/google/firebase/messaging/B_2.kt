// Stand-in for Firebase Messaging's wake-lock helper (obfuscated B_2): a() marks the intent's
// work as finished; no wake lock is held here.
package com.google.firebase.messaging

import android.content.Intent

@Suppress("ClassName")
object B_2 {
    @JvmStatic
    fun a(intent: Intent) = intent.removeExtra("com.google.firebase.iid.WakeLockHolder.wakefulintent")
}
