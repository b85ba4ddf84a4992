package injection

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

/** The Koin container seen from an Android component, as the resolver lambdas call it. */
object ComponentScopes {
    fun scopeOf(component: ComponentCallbacks) = KoinLookup(component.getKoin())
}

class KoinLookup(private val koin: Koin) {
    fun get(qualifier: Qualifier?, clazz: KClass<*>, parameters: ParametersDefinition?): Any? =
        koin.get<Any?>(clazz, qualifier, parameters)
}
