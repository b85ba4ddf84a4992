package callbacks

import com.applovin.sdk.AppLovinSdk
import fullscreen.MaxAdCallback

// AppLovin's start-up listener (kind 4): hands the end of SDK start-up on to the ad layer.
class SdkInitCallback(private val listener: MaxAdCallback, private val kind: Int) :
    AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: Any?) = listener.onInitialized()
}
