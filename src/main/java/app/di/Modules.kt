package app.di

import org.koin.dsl.module

// The three modules that the app's Koin start (DispatchLambda kind 12) loads.
object NetworkModule {
    val module = module(moduleDeclaration = ModuleRegistrar.singletonModule)
}

object RepositoryModule {
    val module = module(moduleDeclaration = ModuleRegistrar.factoryModule)
}

object ViewModelModule {
    val module = module(moduleDeclaration = ModuleRegistrar.viewModelModule)
}
