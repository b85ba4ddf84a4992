package params

typealias ParameterList = org.koin.core.parameter.ParametersHolder
