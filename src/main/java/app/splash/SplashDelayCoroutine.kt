/*
 * Holds the splash for three seconds, then tells the activity to move on.
 */
package app.splash

import com.example.wifi6.ui.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun splashDelayCoroutine(activity: SplashActivity) {
    delay(3000L)
    activity.navigateNext()
}
