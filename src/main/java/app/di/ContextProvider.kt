package app.di

import android.app.Application
import android.content.Context
import kotlin.jvm.internal.Lambda

/**
 * Option 0 returns the held value as Application, any other option as Context.
 */
class ContextProvider(val context: Any, val option: Int) : Lambda<Any>(2),
    Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (option) {
            // Supplies the held context as Application
            0 -> {
                context as Application
            }
            // Supplies the held context as Context
            else -> {
                context as Context
            }
        }
    }

}
