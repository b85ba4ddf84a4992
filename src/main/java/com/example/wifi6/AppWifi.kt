package com.example.wifi6

import R.DispatchLambda
import ads.listener.AdManager
import android.app.Application
import config.AdConfig
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

/** The app's Application: starts the one Koin container before any screen is created. */
class AppWifi : Application() {
    override fun onCreate() {
        super.onCreate()
        // Android logger, Android context and the app's three modules (DispatchLambda kind 12).
        startKoin { DispatchLambda(this@AppWifi, 12).invoke(this) }
        // The ad layer's settings: every ad request goes through AdMob (mediation provider 0).
        AdManager.getInstance().config = AdConfig(this)
    }

    // Only test hosts end the Application; the container goes with it so the next one can start.
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
