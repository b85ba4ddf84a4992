package q8

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

// kotlinx.serialization's descriptor type and the enum kind, under the names the compiled code gives them.
typealias g_2 = SerialDescriptor

object n_2 {
    val d: SerialKind = SerialKind.ENUM
}
