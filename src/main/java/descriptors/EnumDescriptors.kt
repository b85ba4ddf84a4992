/*
 * Describes enums to kotlinx.serialization: EnumSerializerState pairs an enum's values with an
 * optional replacement descriptor, and EnumDescriptor is an ENUM-kind descriptor whose elements
 * are the names appended by addElement, indexed in call order.
 */
package descriptors

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder

/** An enum serializer's state: its [values] and the descriptor given to it, if any. */
class EnumSerializerState<T : Enum<T>>(val values: Array<T>, var overriddenDescriptor: SerialDescriptor? = null)

/** An enum's descriptor, one element a value, added with [addElement]. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)
class EnumDescriptor(override val serialName: String, size: Int) : SerialDescriptor {
    private val names = ArrayList<String>(size)
    override val kind: SerialKind = SerialKind.ENUM
    override val elementsCount get() = names.size

    fun addElement(name: String, isOptional: Boolean) {
        names.add(name)
    }

    override fun getElementName(index: Int) = names[index]
    /**
     * An unknown name yields CompositeDecoder.UNKNOWN_NAME rather than indexOf's -1: with names
     * [A, B], "B" gives 1 and "C" gives UNKNOWN_NAME.
     */
    override fun getElementIndex(name: String) = names.indexOf(name).takeIf { it >= 0 } ?: CompositeDecoder.UNKNOWN_NAME
    override fun getElementAnnotations(index: Int) = emptyList<Annotation>()
    /**
     * Built anew on each call and named like "Color.RED" for element RED of "Color".
     */
    override fun getElementDescriptor(index: Int) = buildSerialDescriptor("$serialName.${names[index]}", StructureKind.OBJECT)
    override fun isElementOptional(index: Int) = false
}
