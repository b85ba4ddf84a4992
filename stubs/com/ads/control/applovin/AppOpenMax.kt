// Stand-in for the com.ads.control ad library's AppOpenMax (AppLovin MAX app-open ads): holds the ad
// the app creates; that ad never fills here, so nothing is shown.
package com.ads.control.applovin

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import com.applovin.mediation.ads.MaxAppOpenAd

class AppOpenMax private constructor() : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    @JvmField var isInitialized = false
    @JvmField var application: Application? = null
    @JvmField var appOpenAd: MaxAppOpenAd? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppOpenMax()

        @JvmStatic
        fun getInstance() = instance
    }
}
