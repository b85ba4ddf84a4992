package app.splash

import com.example.wifi6.ui.splash.SplashActivity

// Splash ad-show helper built by SplashLambda kind 0; nothing calls into it.
class SplashAdHelper(val activity: SplashActivity)
