/*
 * Builds the object behind each Koin definition: every DefinitionFactory is a definition body
 * fixed to one integer kind, and invoke switches on that kind to construct one object. Each
 * object's constructor arguments are pulled back out of the same Koin scope by type, with no
 * qualifier. The companion holds one shared instance per kind, 0 through 21, and ModuleRegistrar
 * passes these into its BeanDefinitions. Lookups chain across kinds: the SharedPreferences from 16
 * feeds AppPreferences (17), which the ad managers, ReminderScheduler, ScanStateHolder and several
 * view models take, while WifiDatabase (3 or 18) feeds AppDatabase (4 or 20) and AppDaoSet (19).
 */
package app.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import ads.InterstitialAdManager
import ads.NativeAdManager
import ads.RewardedAdManager
import alarm.ReminderScheduler
import app.wifi.store.AppDatabase
import preferences.AppPreferences
import app.wifi.WifiStateMonitor
import app.wifiinfo.WifiInfoStateHolder
import app.wifi.showpassword.ShowPasswordViewModel
import app.passwordgen.PasswordGenerator
import app.pingtest.PingTestRepository
import app.detail.DetailViewModel
import devices.DevicesViewModel
import errors.ServiceLookupException
import home.HomeViewModel
import networks.WifiViewModel
import ui.wifi_list.callbacks.WifiListViewModel
import wifi.scan.ScanStateHolder
import com.example.wifi6.data.dao.WifiDatabase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin definition bodies; [kind] selects which instance is built. */
class DefinitionFactory(private val kind: Int) : (Scope, ParametersHolder) -> Any {

    /**
     * Dependencies are fetched with scope.get(type, null, null), that is, by class with no
     * qualifier and no parameters. If a type has no registration, Koin throws from inside this
     * call, while the object for this kind is still being built.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): Any = when (kind) {
        0 -> NativeAdManager(scope.get(AppPreferences::class, null, null))
        1 -> InterstitialAdManager(scope.get(AppPreferences::class, null, null))
        2 -> RewardedAdManager(scope.get(AppPreferences::class, null, null))
        // Kinds 3 and 18 run the same body, so both WifiDatabase registrations in ModuleRegistrar
        // construct the database the same way.
        3 -> createDatabase(scope, params)
                    // Kind 20 reaches the else branch and, like this kind, builds AppDatabase. So
                    // does any other value outside 0..21, including negatives.
                    4 -> createDao(scope, params)
        // Asks for the generic Context, whereas kind 16 asks for Application, so both types must
        // be resolvable from the scope.
        5 -> WifiStateMonitor(scope.get(Context::class, null, null))
        6 -> ReminderScheduler(scope.get(AppPreferences::class, null, null))
        // These view models get AppDatabase, the wrapper built by kind 4 or 20, not WifiDatabase
        // directly.
        7 -> WifiListViewModel(
                            scope.get(AppPreferences::class, null, null),
                            scope.get(AppDatabase::class, null, null)
                        )
                    8 -> WifiViewModel(
                            scope.get(AppPreferences::class, null, null),
                            scope.get(AppDatabase::class, null, null)
                        )
        // WifiStateMonitor is resolved rather than constructed here, so this holder receives the
        // instance the monitor's own registration provides (kind 5).
        9 -> WifiInfoStateHolder(scope.get(WifiStateMonitor::class, null, null))
                    // Takes no dependencies, so this kind and kind 15 never touch the scope.
                    10 -> DevicesViewModel()
        11 -> ShowPasswordViewModel(scope.get(AppDatabase::class, null, null))
                    12 -> DetailViewModel(scope.get(AppDatabase::class, null, null))
                    13 -> ScanStateHolder(scope.get(AppPreferences::class, null, null))
        14 -> HomeViewModel(
                            scope.get(AppPreferences::class, null, null),
                                scope.get(AppDatabase::class, null, null)
                        )
                    15 -> PasswordGenerator()
        16 -> {
                            // Any Exception raised while resolving Application is replaced by a
                            // new ServiceLookupException, and the caught exception is not passed
                            // into it.
                            val context: Context = try {
                                scope.get<Application>(Application::class, null, null)
                            } catch (e: Exception) {
                                throw ServiceLookupException()
                            }
                            // MODE_PRIVATE keeps the preferences file private to this app.
                            // ModuleRegistrar registers the result under SharedPreferences, which
                            // is what kind 17 resolves and wraps.
                            context.getSharedPreferences("SharedPreferencesAntiTheft", Context.MODE_PRIVATE)
                        }
                    17 -> AppPreferences(scope.get(SharedPreferences::class, null, null))
        18 -> createDatabase(scope, params)
                        // Does not build an AppDaoSet itself; it resolves the WifiDatabase and
                        // returns whatever its appDaoSet() gives.
                        19 -> scope.get<WifiDatabase>(WifiDatabase::class, null, null).appDaoSet()
        // PingTestRepository reads AppDatabase, so it depends on WifiDatabase through kind 4 or
        // 20.
        21 -> PingTestRepository(scope.get(AppDatabase::class, null, null))
        else -> createDao(scope, params)
    }

    /**
     * Reads only Context from the scope; whether the database is cached is left to
     * WifiDatabase.getDatabase.
     */
    private fun createDatabase(scope: Scope, params: ParametersHolder): WifiDatabase {
        return WifiDatabase.getDatabase(
            scope.get(Context::class, null, null)
        )
    }

    /**
     * Wraps the WifiDatabase resolved from the scope as the dao argument, so a WifiDatabase
     * definition must be loaded wherever this one is resolved.
     */
    private fun createDao(scope: Scope, params: ParametersHolder): AppDatabase {
        return AppDatabase(
            dao = scope.get(WifiDatabase::class, null, null)
        )
    }

    /**
     * Each val passes the kind whose branch in invoke builds its object; renumbering a branch
     * means changing the matching val here.
     */
    companion object {
        val nativeAdManagerDefinition = DefinitionFactory(0)
        val interstitialAdManagerDefinition = DefinitionFactory(1)
        val rewardedAdManagerDefinition = DefinitionFactory(2)
        val databaseDefinition = DefinitionFactory(3)
        val daoDefinition = DefinitionFactory(4)
        val wifiStateMonitorDefinition = DefinitionFactory(5)
        val reminderSchedulerDefinition = DefinitionFactory(6)
        val wifiListViewModelDefinition = DefinitionFactory(7)
        val wifiViewModelDefinition = DefinitionFactory(8)
        val wifiInfoStateHolderDefinition = DefinitionFactory(9)
        val devicesViewModelDefinition = DefinitionFactory(10)
        val showPasswordViewModelDefinition = DefinitionFactory(11)
        val detailViewModelDefinition = DefinitionFactory(12)
        val scanStateHolderDefinition = DefinitionFactory(13)
        val homeViewModelDefinition = DefinitionFactory(14)
        val passwordGeneratorDefinition = DefinitionFactory(15)
        val antiTheftPreferencesDefinition = DefinitionFactory(16)
        val preferenceStoreDefinition = DefinitionFactory(17)
        val databaseProviderDefinition = DefinitionFactory(18)
        val wifiDaoDefinition = DefinitionFactory(19)
        /**
         * No branch in invoke is numbered 20, so this instance is served by the else branch.
         */
        val repositoryDefinition = DefinitionFactory(20)
        val pingRepositoryDefinition = DefinitionFactory(21)
    }
}
