package com.facebook.appevents

import android.content.Context
import androidx.core.content.ContextCompat
import org.koin.core.context.GlobalContext

/** The application context as Koin holds it, and colours read through it. */
object AppResources {
    @JvmStatic
    val appContext: Context? get() = GlobalContext.getOrNull()?.getOrNull<Context>()

    @JvmStatic
    fun colorOf(colorId: Int): Int = ContextCompat.getColor(appContext!!, colorId)
}
