/*
 * Thin wrappers over Activity's lock-screen setters. Each pair turns one window behaviour on or
 * off, and the RequiresApi annotation leaves the API 27 check to callers.
 */
package compat

import android.app.Activity
import android.os.Build
import androidx.annotation.RequiresApi

/** Show-when-locked and turn-screen-on switches of an activity (API 27+). */
@RequiresApi(Build.VERSION_CODES.O_MR1)
object LockScreenWindowCompat {
    fun enableShowWhenLocked(activity: Activity) = activity.setShowWhenLocked(true)
    fun disableShowWhenLocked(activity: Activity) = activity.setShowWhenLocked(false)
    fun enableTurnScreenOn(activity: Activity) = activity.setTurnScreenOn(true)
    fun disableTurnScreenOn(activity: Activity) = activity.setTurnScreenOn(false)
}
