package platform

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

object DescriptorUtils {
    /** A hash of the name, the type parameters, and the elements' names and kinds. */
    @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
    fun hashCodeImpl(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
        val elements = descriptor.elementDescriptors
        var result = 31 * descriptor.serialName.hashCode() + typeParams.contentHashCode()
        result = 31 * result + elements.fold(1) { hash, e -> 31 * hash + e.serialName.hashCode() }
        return 31 * result + elements.fold(1) { hash, e -> 31 * hash + e.kind.hashCode() }
    }
}
