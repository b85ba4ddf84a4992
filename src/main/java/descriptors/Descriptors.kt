package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlin.reflect.KClass

/** A built descriptor together with the type parameters it was built with. */
class DescriptorImpl(descriptor: SerialDescriptor, val typeParameters: Array<SerialDescriptor>) :
    SerialDescriptor by descriptor

/** [original] narrowed to the class [kClass], as a contextual or polymorphic serializer sees it. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
class ContextualDescriptor(val original: SerialDescriptor, val kClass: KClass<*>) : SerialDescriptor by original {
    override val serialName = "${original.serialName}<${kClass.simpleName}>"
}
