/*
 * Registers the definitions built by DefinitionFactory into three Koin module bodies, chosen by
 * kind: 0 the three ad managers; 1 ten per-lookup types plus the database, monitor and scheduler
 * singletons; any other value the preference stores and database objects. Each registration wraps
 * a BeanDefinition in the root scope with no qualifier and no secondary types, then indexes it
 * under its primary class in the module. Singletons use SingleInstanceFactory and are also queued
 * as eager instances when the module's createdAtStart flag is set; factories use
 * FactoryInstanceFactory and are only indexed. The file-level suppressions and opt-in let this
 * code reach Koin members that are internal to the library.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package app.di

import android.content.SharedPreferences
import ads.InterstitialAdManager
import ads.NativeAdManager
import ads.RewardedAdManager
import alarm.ReminderScheduler
import app.support.AppDaoSet
import app.wifi.store.AppDatabase
import preferences.AppPreferences
import app.wifi.WifiStateMonitor
import app.wifiinfo.WifiInfoStateHolder
import app.wifi.showpassword.ShowPasswordViewModel
import app.passwordgen.PasswordGenerator
import app.pingtest.PingTestRepository
import app.detail.DetailViewModel
import devices.DevicesViewModel
import home.HomeViewModel
import networks.WifiViewModel
import ui.wifi_list.callbacks.WifiListViewModel
import wifi.scan.ScanStateHolder
import com.example.wifi6.data.dao.WifiDatabase
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/** Koin module bodies; [kind] selects which set of definitions is registered. */
class ModuleRegistrar(private val kind: Int) : (Module) -> Unit {

    /**
     * The function type matches a Koin module body (Module.() -> Unit), so each instance can serve
     * as one.
     */
    override operator fun invoke(module: Module) = registerDefinitions(module)

    private fun registerDefinitions(moduleBuilder: Module) {
        // Branches only record definitions and construct nothing. Objects are built when Koin
        // first resolves a type, or during eager creation for queued singletons.
        when (kind) {
        0 -> {
            // Each ad manager takes AppPreferences, which this file registers only in the else
            // branch. The module from kind 0 therefore resolves only when the module from kind 2
            // is also loaded.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, NativeAdManager::class, definition = DefinitionFactory.nativeAdManagerDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                // _createdAtStart is the flag the module was created with. When it is set, Koin
                // builds this singleton during eager instance creation instead of on first lookup.
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, InterstitialAdManager::class, definition = DefinitionFactory.interstitialAdManagerDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, RewardedAdManager::class, definition = DefinitionFactory.rewardedAdManagerDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
        }

        1 -> {
            // Factory kind means Koin runs the definition on every lookup, so each get returns a
            // new object. Factories are never added to eagerInstances, only indexed.
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, WifiListViewModel::class, definition = DefinitionFactory.wifiListViewModelDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, WifiViewModel::class, definition = DefinitionFactory.wifiViewModelDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            // Each WifiInfoStateHolder is new, but all of them receive the one WifiStateMonitor
            // singleton registered later in this branch.
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, WifiInfoStateHolder::class, definition = DefinitionFactory.wifiInfoStateHolderDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DevicesViewModel::class, definition = DefinitionFactory.devicesViewModelDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ShowPasswordViewModel::class, definition = DefinitionFactory.showPasswordViewModelDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, DetailViewModel::class, definition = DefinitionFactory.detailViewModelDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, ScanStateHolder::class, definition = DefinitionFactory.scanStateHolderDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, HomeViewModel::class, definition = DefinitionFactory.homeViewModelDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PasswordGenerator::class, definition = DefinitionFactory.passwordGeneratorDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            // PingTestRepository uses kind 21. Kind 20 is not a factory; it backs the AppDatabase
            // singleton in the else branch.
            moduleBuilder.indexPrimaryType(FactoryInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, PingTestRepository::class, definition = DefinitionFactory.pingRepositoryDefinition, kind = Kind.Factory, secondaryTypes = emptyList())))
            // WifiDatabase, unqualified and in the root scope, is also registered in the else
            // branch, with kind 18. That kind runs the same createDatabase body as kind 3, so the
            // database is built the same way whichever mapping Koin keeps.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, WifiDatabase::class, definition = DefinitionFactory.databaseDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            // AppDatabase is likewise mapped again in the else branch with kind 20, which reaches
            // the same createDao body as kind 4.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, AppDatabase::class, definition = DefinitionFactory.daoDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            // Singleton, so it is created once in the root scope and reused for every later
            // lookup, including each WifiInfoStateHolder.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, WifiStateMonitor::class, definition = DefinitionFactory.wifiStateMonitorDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            // ReminderScheduler takes AppPreferences, so, like the ad managers, it depends on the
            // else branch's registrations.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, ReminderScheduler::class, definition = DefinitionFactory.reminderSchedulerDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
        }

        else -> {
            // Bound to the platform SharedPreferences type itself, with no qualifier. Every
            // unqualified SharedPreferences lookup, including kind 17's, therefore receives the
            // file that kind 16 opens.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, SharedPreferences::class, definition = DefinitionFactory.antiTheftPreferencesDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            // Most other definitions ask for AppPreferences. On first use it resolves the
            // SharedPreferences singleton above and is cached from then on.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, AppPreferences::class, definition = DefinitionFactory.preferenceStoreDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            // This is the second WifiDatabase registration in the file; kind 18 is used here
            // instead of kind 3, but both call createDatabase.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, WifiDatabase::class, definition = DefinitionFactory.databaseProviderDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            // Bound as AppDaoSet, the type returned by WifiDatabase.appDaoSet(). Kind 19 asks the
            // database for the set once; after that, the single instance factory returns the
            // cached result.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, AppDaoSet::class, definition = DefinitionFactory.wifiDaoDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
            // repositoryDefinition builds AppDatabase with the same construction as daoDefinition,
            // wrapping the WifiDatabase singleton.
            SingleInstanceFactory(
                BeanDefinition(ScopeRegistry.rootScopeQualifier, AppDatabase::class, definition = DefinitionFactory.repositoryDefinition, kind = Kind.Singleton, secondaryTypes = emptyList())
            ).also {
                moduleBuilder.indexPrimaryType(it)
                if (moduleBuilder._createdAtStart) moduleBuilder.eagerInstances.add(it)
            }
        }
        }
    }

    companion object {
        /**
         * Each val fixes its branch by kind. Any value other than 0 or 1 takes the else branch, so
         * factoryModule registers only singletons.
         */
        val singletonModule = ModuleRegistrar(0)
        val viewModelModule = ModuleRegistrar(1)
        val factoryModule = ModuleRegistrar(2)
    }
}
