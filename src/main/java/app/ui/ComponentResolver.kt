/*
 * Zero-argument factory passed to lazy, so a dependency is fetched from ComponentScopes only when
 * the lazy value is first read, not when the resolver is built. The index chooses which class is
 * requested from the scope of the given ComponentCallbacks. Several indices ask for the same
 * class, and callers cast the untyped result themselves, as BaseActivity does for AppPreferences.
 */
package app.ui

import ads.InterstitialAdManager
import ads.NativeAdManager
import ads.RewardedAdManager
import alarm.ReminderScheduler
import app.pingtest.PingTestRepository
import app.wifi.showpassword.ShowPasswordViewModel
import devices.DeviceRepository
import preferences.AppPreferences
import wifi.scan.ScanStateHolder

import android.content.ComponentCallbacks

import kotlin.jvm.internal.Lambda

import injection.ComponentScopes

import home.HomeViewModel

// Resolves the dependency selected by index from the scope of the given component.
class ComponentResolver(
    private val callbacks: ComponentCallbacks,
    private val index: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Each call fetches from the scope again, and caching is left to the wrapping lazy.
     */
    override fun invoke(): Any? = when (index) {
        // Index 0 serves BaseActivity and index 1 serves BaseBindingFragment, and both ask for
        // AppPreferences.
        0 -> ComponentScopes.scopeOf(callbacks).get(null, AppPreferences::class, null)
        1 -> ComponentScopes.scopeOf(callbacks).get(null, AppPreferences::class, null)
        // Indices 2, 16, 19 and 23 also resolve AppPreferences through the same scope call.
        2 -> ComponentScopes.scopeOf(callbacks).get(null, AppPreferences::class, null)
        3 -> ComponentScopes.scopeOf(callbacks).get(null, DeviceRepository::class, null)
        4 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        5 -> ComponentScopes.scopeOf(callbacks).get(null, HomeViewModel::class, null)
        6 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        // Indices 7 and 14 request InterstitialAdManager, and 8 and 25 request RewardedAdManager.
        7 -> ComponentScopes.scopeOf(callbacks).get(null, InterstitialAdManager::class, null)
        8 -> ComponentScopes.scopeOf(callbacks).get(null, RewardedAdManager::class, null)
        // Indices 9 and 11 both yield ReminderScheduler.
        9 -> ComponentScopes.scopeOf(callbacks).get(null, ReminderScheduler::class, null)
        10 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        11 -> ComponentScopes.scopeOf(callbacks).get(null, ReminderScheduler::class, null)
        12 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        13 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        14 -> ComponentScopes.scopeOf(callbacks).get(null, InterstitialAdManager::class, null)
        15 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        16 -> ComponentScopes.scopeOf(callbacks).get(null, AppPreferences::class, null)
        // Indices 17, 20 and 21 all request PingTestRepository.
        17 -> ComponentScopes.scopeOf(callbacks).get(null, PingTestRepository::class, null)
        18 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        19 -> ComponentScopes.scopeOf(callbacks).get(null, AppPreferences::class, null)
        20 -> ComponentScopes.scopeOf(callbacks).get(null, PingTestRepository::class, null)
        21 -> ComponentScopes.scopeOf(callbacks).get(null, PingTestRepository::class, null)
        22 -> ComponentScopes.scopeOf(callbacks).get(null, ScanStateHolder::class, null)
        23 -> ComponentScopes.scopeOf(callbacks).get(null, AppPreferences::class, null)
        24 -> ComponentScopes.scopeOf(callbacks).get(null, ShowPasswordViewModel::class, null)
        25 -> ComponentScopes.scopeOf(callbacks).get(null, RewardedAdManager::class, null)
        26 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        27 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        // Index 28 requests NativeAdManager, and so does every index above it or below zero,
        // through the else branch.
        28 -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
        else -> ComponentScopes.scopeOf(callbacks).get(null, NativeAdManager::class, null)
    }
}
