/*
 * Advances the splash seek bar one step about every 26 ms until it reaches 100 or the activity's
 * isActive flag is cleared.
 */
package app.splash

import com.example.wifi6.ui.splash.SplashActivity
import kotlinx.coroutines.delay

suspend fun splashProgressCoroutine(activity: SplashActivity) {
    if(!activity.isActive) { return }
    delay(26)
    while (true) {
        if (activity.binding.seekBar.getProgress() < 100) {
            activity.binding.seekBar.setProgress(activity.binding.seekBar.getProgress() + 1)
        } else {
            // Reaching 100 clears isActive, which ends this loop. From 0 that takes 100 steps,
            // about 2.6 s plus scheduling delay.
            activity.isActive = false
        }
        if(!activity.isActive) { break }
        delay(26)
    }
}
