package dependencies

typealias DependencyContainer = injection.ComponentContainer
