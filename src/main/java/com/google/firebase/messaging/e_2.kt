package com.google.firebase.messaging

import android.app.Activity
import android.app.KeyguardManager

/** Outlined API 26 call: asks the keyguard to dismiss itself for [activity]. */
object e_2 {
    @JvmStatic
    fun o(keyguardManager: KeyguardManager, activity: Activity) = keyguardManager.requestDismissKeyguard(activity, null)
}
