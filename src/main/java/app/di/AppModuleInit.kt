package app.di

import android.app.Application
import android.content.Context
import com.example.wifi6.AppWifi
import factory.FactoryCreator
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import module.ModuleBuilder
import reflection.InstanceDefinition
import reflection.InstanceKind
import scope.RootScope
import updates.UpdateDialogs

/**
 * Option 0 registers the context as Application and also maps it under Context; any other option
 * registers it only as Context.
 */
class AppModuleInit(context: AppWifi, val option: Int) :
    Lambda(1),
    Function1<ModuleBuilder, Unit> {

    /**
     * The AppWifi instance is kept as a plain Context and handed to every provider.
     */
    val context: Context = context

    fun define(module: ModuleBuilder) {
        when (option) {
            // Singleton of the context as Application, also bound to Context
            0 -> {
                val definition = InstanceDefinition(
                    RootScope.qualifier,
                    Application::class,
                    ContextProvider(context, 0),
                    InstanceKind.Singleton,
                    emptyList()
                )
                val factory = FactoryCreator(definition)
                module.indexPrimaryType(factory)
                // Factories of a module created at start are also queued for eager creation.
                if (module.createdAtStart) {
                    module.eagerFactories.add(factory)
                }
                // Adding Context as a secondary type and mapping its key to the same factory makes
                // lookups for Context return the same singleton as Application.
                definition.secondaryTypes = definition.secondaryTypes + Context::class
                module.mappings[UpdateDialogs.mappingKey(
                    Context::class, null,
                    RootScope.qualifier
                )] = factory


            }
            // Singleton of the context as Context
            else -> {
                val definition = InstanceDefinition(
                    RootScope.qualifier,
                    Context::class,
                    ContextProvider(context, 1),
                    InstanceKind.Singleton,
                    emptyList()
                )
                val factory = FactoryCreator(definition)
                module.indexPrimaryType(factory)
                if (module.createdAtStart) {
                    module.eagerFactories.add(factory)
                }
            }
        }
    }

    override fun invoke(p1: ModuleBuilder): Unit {
        return define(p1)
    }

}
