/*
 * Fills a class descriptor builder with one element per enum value of the serializer state, in the
 * values array's order, each an OBJECT-kind descriptor named after the builder's serial name and
 * the value.
 */
package descriptors

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Builds an enum descriptor's elements: one object descriptor per value of [serializer]. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
class EnumElementsBuilder(private val serializer: EnumSerializerState<*>, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {
        for (value in serializer.values) {
            builder.element(value.name, buildSerialDescriptor("${builder.serialName}.${value.name}", StructureKind.OBJECT))
        }
    }
}
