/*
 * Resolves every index from 0 to 28 through ComponentResolver on the manifest Application, and a
 * fixed set of indexes through KoinResolveLambda. Each listed index must give an instance of the
 * type its callers cast the result to. Indexes missing from the resolver map are still invoked, so
 * resolving them must not throw, but their results go unchecked.
 */
package app.ui

import ads.InterstitialAdManager
import ads.NativeAdManager
import alarm.ReminderScheduler
import app.passwordgen.PasswordGenerator
import app.pingtest.PingTestRepository
import app.splash.KoinResolveLambda
import app.wifiinfo.WifiInfoStateHolder
import com.example.wifi6.AppWifi
import devices.DevicesViewModel
import home.HomeViewModel
import networks.WifiViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import preferences.AppPreferences
import ui.wifi_list.callbacks.WifiListViewModel
import wifi.scan.ScanStateHolder

@RunWith(RobolectricTestRunner::class)
class ComponentResolverTest {

    @Test
    fun manifestApplicationResolvesEveryIndexToTheTypeItsCallerCasts() {
        val app = RuntimeEnvironment.getApplication()
        // This fails first, before any index is resolved, if the manifest's Application is not
        // AppWifi.
        assertTrue(app is AppWifi)
        // The indexes that the screens use, with the type each one casts the result to.
        val resolver = mapOf(
            0 to AppPreferences::class, 1 to AppPreferences::class, 2 to AppPreferences::class,
            3 to DevicesViewModel::class, 4 to NativeAdManager::class, 5 to HomeViewModel::class,
            6 to NativeAdManager::class, 7 to InterstitialAdManager::class, 9 to ReminderScheduler::class,
            16 to AppPreferences::class, 17 to PingTestRepository::class, 18 to NativeAdManager::class,
            19 to AppPreferences::class, 20 to PingTestRepository::class, 21 to PingTestRepository::class,
            22 to ScanStateHolder::class,
        )
        // The range is inclusive, so it covers 29 indexes. Indexes 8, 10 to 15 and 23 to 28 run
        // only for their effect, because the map skips them.
        for (index in 0..28) {
            // The trailing parentheses call the resolver's invoke operator with no arguments.
            val value = ComponentResolver(app, index)()
            val type = resolver[index] ?: continue
            // The message names both the index and the value, so a failing index can be found
            // without a debugger.
            assertTrue("resolver index $index gave $value", type.isInstance(value))
        }
        // Indexes 4 and 6 are absent here and are never invoked.
        val koinLambda = mapOf(
            0 to InterstitialAdManager::class, 1 to WifiInfoStateHolder::class, 2 to NativeAdManager::class,
            3 to WifiListViewModel::class, 5 to WifiViewModel::class, 7 to PasswordGenerator::class,
        )
        for ((index, type) in koinLambda) {
            val value = KoinResolveLambda(app, index)()
            assertTrue("koin lambda $index gave $value", type.isInstance(value))
        }
    }
}
