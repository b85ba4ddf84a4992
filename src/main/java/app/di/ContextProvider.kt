package app.di

import android.app.Application
import android.content.Context
import com.facebook.internal.J_2
import com.facebook.u_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Options 0 and 1 return the held value as is; any other option casts it to a List and the second
 * argument to Int?, then returns Unit.
 */
class ContextProvider(val context: Any, val option: Int) : Lambda(2),
    Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (option) {
            // Supplies the held context as Application
            0 -> {
                context as Application
            }
            // Supplies the held context as Context
            1 -> {
                context as Context
            }
            // Here the held value is a list, handed on together with the second argument
            else -> {
                J_2.L(u_2(7, p2 as Int?, context as List<*>))
                Unit
            }
        }
    }

}
