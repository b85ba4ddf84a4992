package com.facebook.appevents

import android.content.Context
import android.database.Cursor
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.viewbinding.ViewBindings
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import org.koin.core.context.GlobalContext

/** Short names the compiled code gives to view, coroutine, cursor and resource helpers. */
object g_2 {
    /** The application context, as Koin holds it. */
    @JvmStatic
    val a: Context? get() = GlobalContext.getOrNull()?.getOrNull<Context>()

    @JvmStatic
    fun i0(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun r0(viewModel: ViewModel) = viewModel.viewModelScope

    @JvmStatic
    fun o0(owner: LifecycleOwner) = owner.lifecycleScope

    @JvmStatic
    fun n0(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    @JvmStatic
    fun m0(colorId: Int): Int = ContextCompat.getColor(a!!, colorId)

    @JvmStatic
    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    fun R(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: (ClassSerialDescriptorBuilder) -> Unit) =
        buildSerialDescriptor(name, kind, *typeParameters, builder = builder)
}
