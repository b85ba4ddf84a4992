/*
 * Acts as a Koin module definition: when invoked with a Module, it registers the held context as a
 * root-scope singleton that ContextProvider produces. Option 0 registers it under Application and
 * also maps Context to the same factory, so both lookups share one instance; any other option
 * registers it under Context only. Each branch builds the definition, wraps it in a
 * single-instance factory and indexes it. It also queues the factory for eager creation when the
 * module is created at start.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(KoinInternalApi::class)

package app.di

import android.app.Application
import android.content.Context
import com.example.wifi6.AppWifi
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.indexKey
import org.koin.core.instance.SingleInstanceFactory as FactoryCreator
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition as InstanceDefinition
import org.koin.core.definition.Kind as InstanceKind
import org.koin.core.module.Module as ModuleBuilder
import org.koin.core.registry.ScopeRegistry

/**
 * option picks the binding branch in define and the matching ContextProvider option.
 */
class AppModuleInit(context: AppWifi, val option: Int) :
    Lambda<Unit>(1),
    Function1<ModuleBuilder, Unit> {

    val context: Context = context

    fun define(module: ModuleBuilder) {
        when (option) {
            // Singleton of the context as Application, also bound to Context
            0 -> {
                val definition = InstanceDefinition<Any>(
                    ScopeRegistry.rootScopeQualifier,
                    Application::class,
                    definition = ContextProvider(context, 0),
                    kind = InstanceKind.Singleton,
                    secondaryTypes = emptyList()
                )
                val factory = FactoryCreator(definition)
                module.indexPrimaryType(factory)
                if (module._createdAtStart) {
                    module.eagerInstances.add(factory)
                }
                // The Context binding is added after the primary type is indexed: Context is
                // recorded as a secondary type, and its root-scope key points at the same factory.
                definition.secondaryTypes = definition.secondaryTypes + Context::class
                module.mappings[indexKey(
                    Context::class, null,
                    ScopeRegistry.rootScopeQualifier
                )] = factory


            }
            // Singleton of the context as Context
            else -> {
                val definition = InstanceDefinition<Any>(
                    ScopeRegistry.rootScopeQualifier,
                    Context::class,
                    definition = ContextProvider(context, 1),
                    kind = InstanceKind.Singleton,
                    secondaryTypes = emptyList()
                )
                val factory = FactoryCreator(definition)
                module.indexPrimaryType(factory)
                if (module._createdAtStart) {
                    module.eagerInstances.add(factory)
                }
            }
        }
    }

    override fun invoke(p1: ModuleBuilder): Unit {
        return define(p1)
    }

}
