// Stand-in for Play Core's ReviewManager (com.google.android.play:review), under the name the code
// uses: c is its review service. Launching the flow completes at once, without UI.
package X1

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class t_2(@JvmField val c: H4.e_2) {
    fun launchReviewFlow(activity: Activity, info: H4.a_2): Task<Void?> = Tasks.forResult(null)
}
