/*
 * Resolves one dependency from the scope that ComponentScopes.scopeOf returns for the owner,
 * choosing the type by the index fixed at construction. This lets one function class back several
 * lazily resolved fields. The scope is looked up again on every invoke, and nothing is cached
 * here, so each call asks the container anew.
 */
package app.splash

import ads.InterstitialAdManager
import ads.NativeAdManager
import android.content.ComponentCallbacks
import app.passwordgen.PasswordGenerator
import app.wifiinfo.WifiInfoStateHolder
import networks.WifiViewModel
import injection.ComponentScopes
import ui.wifi_list.callbacks.CallbackHolder

/**
 * Each index resolves one type from the owner's Koin container. Indices 2, 4, 6 and every value outside 0 to
 * 7 all yield NativeAdManager. The first and last arguments are always null.
 */
class KoinResolveLambda(private val owner: ComponentCallbacks, private val index: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        // Several indices resolve the same type, so the index does not map one-to-one to a class:
        // for example, 2 and 99 both end up asking for NativeAdManager.
        return when (index) {
            0 -> ComponentScopes.scopeOf(owner).get(null, InterstitialAdManager::class, null)
            1 -> ComponentScopes.scopeOf(owner)
                .get(null, WifiInfoStateHolder::class, null)

            2 -> ComponentScopes.scopeOf(owner).get(null, NativeAdManager::class, null)
            3 -> ComponentScopes.scopeOf(owner)
                .get(null, CallbackHolder::class, null)

            4 -> ComponentScopes.scopeOf(owner).get(null, NativeAdManager::class, null)
            5 -> ComponentScopes.scopeOf(owner).get(null, WifiViewModel::class, null)
            6 -> ComponentScopes.scopeOf(owner).get(null, NativeAdManager::class, null)
            7 -> ComponentScopes.scopeOf(owner)
                .get(null, PasswordGenerator::class, null)

            else -> ComponentScopes.scopeOf(owner).get(null, NativeAdManager::class, null)
        }
    }
}
