// Stand-in for the com.ads.control ad library's AppOpenManager (AdMob app-open / app-resume ads).
// It keeps the settings the app gives it; an app-open ad never loads here, so it never shows one.
package com.ads.control.admob

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver

class AppOpenManager private constructor() : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {
    /** App-open ad unit id. */
    @JvmField var d: String? = null
    /** App-resume ad unit id. */
    @JvmField var f: String? = null
    @JvmField var h: Application? = null
    /** Initialized. */
    @JvmField var k = false
    /** The app-resume ad may show (switched off on screens that must not be interrupted). */
    @JvmField var l = true
    /** Showing an ad now. */
    @JvmField var n = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppOpenManager()

        /** getInstance */
        @JvmStatic
        fun g() = instance
    }
}
