package app.splash

import ads.InterstitialAdManager
import ads.NativeAdManager
import android.content.ComponentCallbacks
import app.passwordgen.PasswordGenerator
import app.wifiinfo.WifiInfoStateHolder
import app.wifilocation.LocationHolder
import u8.m_2
import ui.wifi_list.callbacks.CallbackHolder

/**
 * Each index resolves one type through m_2.k(owner). Indices 2, 4, 6 and every value outside 0 to
 * 7 all yield NativeAdManager. The first and last arguments are always null.
 */
class KoinResolveLambda(private val owner: ComponentCallbacks, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> m_2.k(owner).a(null, InterstitialAdManager::class, null)
            1 -> m_2.k(owner)
                .a(null, WifiInfoStateHolder::class, null)

            2 -> m_2.k(owner).a(null, NativeAdManager::class, null)
            3 -> m_2.k(owner)
                .a(null, CallbackHolder::class, null)

            4 -> m_2.k(owner).a(null, NativeAdManager::class, null)
            5 -> m_2.k(owner).a(null, LocationHolder::class, null)
            6 -> m_2.k(owner).a(null, NativeAdManager::class, null)
            7 -> m_2.k(owner)
                .a(null, PasswordGenerator::class, null)

            else -> m_2.k(owner).a(null, NativeAdManager::class, null)
        }
    }
}
