package com.facebook.appevents

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import org.koin.core.context.GlobalContext

/** Short names the compiled code gives to view and resource helpers. */
object g_2 {
    /** The application context, as Koin holds it. */
    @JvmStatic
    val a: Context? get() = GlobalContext.getOrNull()?.getOrNull<Context>()

    @JvmStatic
    fun i0(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun m0(colorId: Int): Int = ContextCompat.getColor(a!!, colorId)
}
