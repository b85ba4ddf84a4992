// Stand-in for Play Core's ReviewManager (com.google.android.play:review): c is its review service.
// Launching the flow completes at once, without UI.
package com.google.android.play.core.review

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewManager(@JvmField val c: H4.e_2) {
    fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void?> = Tasks.forResult(null)
}
