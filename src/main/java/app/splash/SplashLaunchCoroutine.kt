/*
 * Starts splashAdsCoroutine as a new job in the activity's lifecycle scope and returns without
 * waiting for it.
 */
package app.splash

import androidx.lifecycle.lifecycleScope
import com.example.wifi6.ui.splash.SplashActivity
import kotlinx.coroutines.launch

suspend fun splashLaunchCoroutine(activity: SplashActivity) {
    activity.lifecycleScope.launch {
        splashAdsCoroutine(activity)
    }
}
