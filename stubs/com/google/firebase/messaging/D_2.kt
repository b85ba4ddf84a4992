// Stand-in for Firebase Messaging's pending-call holder (obfuscated D_2): b completes when the
// call is done.
package com.google.firebase.messaging

import com.google.android.gms.tasks.TaskCompletionSource

@Suppress("ClassName")
class D_2 {
    @JvmField
    val b = TaskCompletionSource<Void?>()
}
